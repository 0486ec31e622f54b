package app.search.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The SearchFragment's SwipeRefreshLayout.OnRefreshListener: a pull runs the search again from
 * page 1.
 */
public final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchFragment fragment;

    public SearchRefreshListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = SearchFragment.INITIAL_PAGE + 1;
        fragment.performSearch(); // new search with pagination
    }
}
