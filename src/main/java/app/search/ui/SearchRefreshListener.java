package app.search.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the SearchFragment for SwipeRefreshLayout.h_2; no methods are declared here.
 */
public final class SearchRefreshListener implements SwipeRefreshLayout.h_2 {
    public final SearchFragment fragment;

    public SearchRefreshListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }
}
