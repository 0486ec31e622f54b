/*
 * Feeds a ViewPager2 with one RelatedImagesFragment per search result, so the page count is the
 * size of the result list. Each page is built on demand with the shared filters and its own result
 * stored as parcelable arguments under "search_filters" and "search_result". The pages are held by
 * the host fragment's child fragment manager and follow its lifecycle.
 */
package app.gallery.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.image.remote.model.SearchFilters;
import app.image.remote.model.SearchResult;
import app.search.ui.RelatedImagesFragment;
import app.search.ui.SearchResultsPagerFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchPagerAdapter extends FragmentStateAdapter {
    public final SearchFilters searchFilters;
    public final List<SearchResult> searchResults;

    /**
     * Valid positions run from 0 to size minus one; anything else makes List.get throw.
     */
    public final SearchResult getSearchResult(int position) {
        return this.searchResults.get(position);
    }

    public SearchPagerAdapter(SearchResultsPagerFragment fragment, SearchFilters searchFilters, List<SearchResult> list) {
        // Using the child fragment manager and the host's lifecycle ties the pages to the pager
        // fragment rather than to the activity.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(searchFilters, "searchFilters");
        Intrinsics.checkNotNullParameter(list, "searchResults");
        this.searchFilters = searchFilters;
        this.searchResults = list;
    }

    @Override
    public int getItemCount() {
        return this.searchResults.size();
    }

    @Override
    public Fragment createFragment(int position) {
        SearchFilters searchFilters = this.searchFilters;
        SearchResult searchResult = this.searchResults.get(position);
        Intrinsics.checkNotNullParameter(searchFilters, "searchFilters");
        Intrinsics.checkNotNullParameter(searchResult, "searchResult");
        Fragment fragment = new RelatedImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("search_filters", searchFilters);
        bundle.putParcelable("search_result", searchResult);
        // Passing the data as arguments lets the fragment manager restore them when it recreates
        // the page.
        fragment.setArguments(bundle);
        return fragment;
    }
}
