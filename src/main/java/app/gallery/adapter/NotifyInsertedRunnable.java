/*
 * Turns on the gallery adapter's footer flag and reports one inserted row at the last index; later
 * runs change nothing because the flag is already set.
 */
package app.gallery.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyInsertedRunnable implements Runnable {
    public final GalleryAdapter adapter;

    public NotifyInsertedRunnable(GalleryAdapter galleryAdapter) {
        this.adapter = galleryAdapter;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Adds the trailing load-more row only once
        if (!adapter.showFooter) {
            adapter.showFooter = true;
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        }
    }
}
