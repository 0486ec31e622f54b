/*
 * Keeps the search results pager's toolbar in step with the selected page. Each selection sets the
 * title to that result's photoTitle and the subtitle to its resourceUrl.
 */
package app.search.ui;

import androidx.viewpager2.widget.ViewPager2;

import app.gallery.adapter.SearchPagerAdapter;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final SearchResultsPagerFragment fragment;

    public PageChangeListener(SearchResultsPagerFragment searchResultsPagerFragment) {
        this.fragment = searchResultsPagerFragment;
    }

    @Override
    public void onPageSelected(int position) {
        SearchResultsPagerFragment searchResultsPagerFragment = this.fragment;
        SearchPagerAdapter searchPagerAdapter = searchResultsPagerFragment.pagerAdapter;
        // Until pagerAdapter is set, selections leave the toolbar unchanged. Once it is set,
        // position must be a valid index into searchResults.
        if (searchPagerAdapter != null) {
            searchResultsPagerFragment.getBinding().toolbar.setTitle(searchPagerAdapter.searchResults.get(position).photoTitle);
            searchResultsPagerFragment.getBinding().toolbar.setSubtitle(searchPagerAdapter.searchResults.get(position).resourceUrl);
        }
    }
}
