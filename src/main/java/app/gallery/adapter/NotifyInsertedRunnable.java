package app.gallery.adapter;

import g.i.b.Intrinsics;

/**
 * The new row's index is the last one, so the flag must be set before the item count is read.
 */
public final class NotifyInsertedRunnable implements Runnable {
    public final GalleryAdapter adapter;

    public NotifyInsertedRunnable(GalleryAdapter galleryAdapter) {
        this.adapter = galleryAdapter;
    }

    @Override
    public final void run() {
        GalleryAdapter adapter = this.adapter;
        Intrinsics.e(adapter, "this$0");
        // Adds the trailing load-more row only once
        if (!adapter.loadMoreVisible) {
            adapter.loadMoreVisible = true;
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        }
    }
}
