package app.gallery.adapter;

import android.view.View;

import app.image.local.model.DownloadedImage;

import g.i.b.Intrinsics;

/**
 * Forwards a row click to the adapter's listener with the position and item captured when this row
 * was bound, not whatever sits there now.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final DownloadedImagesAdapter adapter;
    public final int position;
    public final DownloadedImage item;

    public ResultClickListener(DownloadedImagesAdapter adapter, int position, DownloadedImage item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        DownloadedImagesAdapter adapter = this.adapter;
        int position = this.position;
        DownloadedImage item = this.item;
        Intrinsics.e(adapter, "this$0");
        Intrinsics.e(item, "$item");
        adapter.listener.onImageClick(position, item);
    }
}
