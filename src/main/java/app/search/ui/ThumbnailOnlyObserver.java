/*
 * Pushes each Boolean emission into the thumbnailOnly flag of RelatedImagesFragment's
 * GalleryAdapter; the adapter must exist before the first emission, or
 * UninitializedPropertyAccessException is thrown.
 */
package app.search.ui;

import androidx.lifecycle.Observer;

import app.gallery.adapter.GalleryAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies each emitted Boolean into the adapter's thumbnailOnly field.
 */
public final class ThumbnailOnlyObserver implements Observer {
    public final RelatedImagesFragment fragment;

    public ThumbnailOnlyObserver(RelatedImagesFragment relatedImagesFragment) {
        this.fragment = relatedImagesFragment;
    }

    @Override
    public final void onChanged(Object value) {
        RelatedImagesFragment relatedImagesFragment = this.fragment;
        Boolean bool = (Boolean) value;
        Intrinsics.checkNotNullParameter(relatedImagesFragment, "this$0");
        GalleryAdapter galleryAdapter = relatedImagesFragment.relatedImageAdapter;
        if (galleryAdapter != null) {
            // A null Boolean fails this check and throws before the adapter is touched.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            // Only the field changes; no notify call is made here.
            galleryAdapter.thumbnailOnly = bool;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("relatedImageAdapter");
        throw null;
    }
}
