package app.search.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import app.search.query.SearchHistoryItem;
import app.util.ToastHelper;
import uk.cynorio.hd.image.downloader.R;

/**
 * The SearchFragment's SearchView.OnQueryTextListener: submitting searches from page 1, typing asks
 * for suggestions.
 */
public final class SearchQueryTextListener implements SearchView.OnQueryTextListener {
    public final SearchFragment fragment;

    public SearchQueryTextListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        SearchFragment f = fragment;
        f.showProgress();
        f.searchFilters.query = s;
        f.page = SearchFragment.INITIAL_PAGE + 1; // Because it is initial page
        f.performSearch(); // new search with pagination

        f.searchView.clearFocus();

        if (f.mainViewModel.isHistoryEnabled()) {
            f.searchViewModel.saveHistoryItem(new SearchHistoryItem(s, new Date()));
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        SearchFragment f = fragment;
        FragmentActivity act = f.requireActivity();
        ConnectivityManager connectivityManager = (ConnectivityManager) act.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            f.searchViewModel.findSuggestions(s);
            if (!f.searchViewModel.suggestions.hasObservers()) {
                // Feed the suggestions into the search view's dropdown
                f.searchViewModel.suggestions.observe(act, new SearchSuggestionsObserver(f, act));
            }
        } else {
            ToastHelper.showToast(act.getApplicationContext(), f.getString(R.string.network_not_available));
        }
        return true;
    }
}
