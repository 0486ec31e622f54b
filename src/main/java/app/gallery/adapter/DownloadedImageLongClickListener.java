/*
 * Relays a long-press on a downloaded-image row to the DownloadedImagesAdapter's listener as
 * onItemLongClick, passing the position and the image captured when this listener was built.
 */
package app.gallery.adapter;

import android.view.View;

import app.image.local.model.DownloadedImage;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedImageLongClickListener implements View.OnLongClickListener {
    public final DownloadedImagesAdapter adapter;
    public final int position;
    public final DownloadedImage item;

    public DownloadedImageLongClickListener(DownloadedImagesAdapter adapter, int position, DownloadedImage item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.listener.onItemLongClick(position, item);
        // Returning true consumes the long-press, so the view does not also deliver a regular
        // click for it.
        return true;
    }
}
