/*
 * Passes each observed image URL to the related-images adapter through setImageUrl. It then
 * rebinds only the adapter's first item so that item picks up the new URL.
 */
package app.search.ui;

import androidx.lifecycle.Observer;

import app.gallery.adapter.GalleryAdapter;

public final class ImageUrlObserver implements Observer<String> {
    public final RelatedImagesFragment fragment;

    public ImageUrlObserver(RelatedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String it) {
        GalleryAdapter adapter = fragment.relatedImageAdapter;
        adapter.setImageUrl(it);

        adapter.notifyItemChanged(0);
    }
}
