package app.search.ui;

import androidx.appcompat.widget.SearchView;

/**
 * Holds the SearchFragment for SearchView.k_2; no methods are declared here.
 */
public final class SearchQueryTextListener implements SearchView.k_2 {
    public final SearchFragment fragment;

    public SearchQueryTextListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }
}
