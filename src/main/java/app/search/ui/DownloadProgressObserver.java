/*
 * Feeds each observed progress value into the related-images adapter and rebinds the adapter's
 * first item.
 */
package app.search.ui;

import androidx.lifecycle.Observer;

import app.gallery.adapter.GalleryAdapter;

public final class DownloadProgressObserver implements Observer<Long> {
    public final RelatedImagesFragment fragment;

    public DownloadProgressObserver(RelatedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Long it) {
        GalleryAdapter adapter = fragment.relatedImageAdapter;
        // The adapter field is set before notifying, so the rebind of item 0 reads the new value.
        adapter.downloadProgress = it;

        adapter.notifyItemChanged(0);
    }
}
