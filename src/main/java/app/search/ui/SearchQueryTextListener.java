/*
 * Connects the SearchFragment's SearchView to the search and suggestion code. A submit stores the
 * query in the shared searchFilters, resets the page, runs the search, and may record a history
 * entry. Each text change asks the view model for suggestions, but only when a network is
 * connected.
 */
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
    public boolean onQueryTextSubmit(String query) {
        // Progress is shown before the search starts, and the query is written into searchFilters
        // so that performSearch reads it.
        fragment.showProgress();
        fragment.searchFilters.query = query;
        fragment.page = SearchFragment.INITIAL_PAGE + 1; // Because it is initial page
        fragment.performSearch(); // new search with pagination

        // Taking focus away from the SearchView after a submit closes the keyboard.
        fragment.searchView.clearFocus();

        if (fragment.mainViewModel.isHistoryEnabled()) {
            // The entry is stamped with the current time and is saved only when history is enabled
            // in MainViewModel.
            fragment.searchViewModel.saveHistoryItem(new SearchHistoryItem(query, new Date()));
        }

        // Returning true tells the SearchView that the submit was handled, so it performs no
        // default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        FragmentActivity activity = fragment.requireActivity();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case falls through
        // to the toast.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            fragment.searchViewModel.findSuggestions(newText);
            // The hasObservers check registers the suggestion observer only once, so later
            // keystrokes reuse it rather than adding one per character.
            if (!fragment.searchViewModel.suggestions.hasObservers()) {
                // Feed the suggestions into the search view's dropdown
                fragment.searchViewModel.suggestions.observe(activity, new SearchSuggestionsObserver(fragment, activity));
            }
        } else {
            ToastHelper.showToast(activity.getApplicationContext(), fragment.getString(R.string.network_not_available));
        }
        return true;
    }
}
