package app.search.ui;

import androidx.lifecycle.Observer;

/**
 * Restarts related-image loading whenever a new value arrives.
 */
public final class RelatedImageIdObserver implements Observer<String> {
    public final RelatedImagesFragment fragment;

    public RelatedImageIdObserver(RelatedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String it) {
        fragment.relatedImageId = it;
        // A new id resets paging to the first page before loading.
        fragment.page = 1;
        fragment.checkNetworkAndLoad();
    }
}
