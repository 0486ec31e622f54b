/*
 * Relays a tap on a downloaded-image row to the DownloadedImagesAdapter's listener as onItemClick,
 * passing the row position and the image captured when this listener was built.
 */
package app.gallery.adapter;

import android.view.View;

import app.image.local.model.DownloadedImage;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedImageClickListener implements View.OnClickListener {
    public final DownloadedImagesAdapter adapter;
    public final int position;
    public final DownloadedImage item;

    public DownloadedImageClickListener(DownloadedImagesAdapter adapter, int position, DownloadedImage item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The stored position is sent as given; it is not re-read from the view when the tap
        // arrives.
        adapter.listener.onItemClick(position, item);
    }
}
