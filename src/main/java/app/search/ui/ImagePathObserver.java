package app.search.ui;

import androidx.lifecycle.Observer;

/**
 * Restarts related-image loading whenever a new value arrives.
 */
public final class ImagePathObserver implements Observer<String> {
    public final RelatedImagesFragment fragment;

    public ImagePathObserver(RelatedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String it) {
        fragment.pageToken = it;
        // A new token resets paging to the first page before loading.
        fragment.page = 1;
        fragment.checkNetworkAndLoad();
    }
}
