/*
 * Runs when the related images list scrolls near its end. It posts a NotifyInsertedRunnable for
 * the gallery adapter to the main thread, moves to the next page, and starts loading it.
 */
package app.search.ui;

import android.os.Handler;
import android.os.Looper;

import app.gallery.adapter.GalleryAdapter;
import app.gallery.adapter.NotifyInsertedRunnable;
import app.gallery.scroll.LoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedImagesLoadMoreListener implements LoadMoreListener {
    public final RelatedImagesFragment fragment;

    public RelatedImagesLoadMoreListener(RelatedImagesFragment relatedImagesFragment) {
        this.fragment = relatedImagesFragment;
    }

    @Override
    public void onLoadMore() {
        GalleryAdapter galleryAdapter = this.fragment.relatedImageAdapter;
        if (galleryAdapter != null) {
            // Posting defers the runnable until the main looper reaches it, which is after this
            // method has returned.
            new Handler(Looper.getMainLooper()).post(new NotifyInsertedRunnable(galleryAdapter));
            RelatedImagesFragment relatedImagesFragment = this.fragment;
            // The page is raised before checkNetworkAndLoad so that the load asks for the next
            // page, for example page 2 after page 1.
            relatedImagesFragment.page++;
            relatedImagesFragment.checkNetworkAndLoad();
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("relatedImageAdapter");
        throw null;
    }
}
