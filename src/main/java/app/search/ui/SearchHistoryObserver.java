/*
 * Keeps SearchHistoryFragment's screen in step with the observed list of past search queries. A
 * non-empty list is handed to the fragment's adapter, and the history list is shown while the
 * empty-state view is hidden. An empty list hides the history list and shows the empty-state view
 * instead. The fragment's binding must be set before the first value arrives.
 */
package app.search.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.gallery.adapter.SearchQueryAdapter;
import app.ui.databinding.FragmentSearchHistoryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryObserver implements Observer {
    public final SearchHistoryFragment owner;

    public SearchHistoryObserver(SearchHistoryFragment searchHistoryFragment) {
        this.owner = searchHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SearchHistoryFragment searchHistoryFragment = this.owner;
        // The observer is registered raw, so the value is cast here. A value that is not a List
        // throws ClassCastException, and a null value fails the check that follows.
        List list = (List) value;
        Intrinsics.checkNotNullParameter(searchHistoryFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        if (!list.isEmpty()) {
            SearchQueryAdapter searchQueryAdapter = searchHistoryFragment.searchHistoryAdapter;
            // Without an adapter the new queries are not shown, but the visibility switch below
            // still runs.
            if (searchQueryAdapter != null) {
                Intrinsics.checkNotNullParameter(list, "queries");
                searchQueryAdapter.populate(list);
                // notifyDataSetChanged makes the list redraw every row from the newly populated
                // data.
                searchQueryAdapter.notifyDataSetChanged();
            }
            FragmentSearchHistoryBinding fragmentSearchHistoryBinding = searchHistoryFragment.binding;
            if (fragmentSearchHistoryBinding != null) {
                // The two views are always set opposite to each other.
                fragmentSearchHistoryBinding.searchHistory.setVisibility(View.VISIBLE);
                FragmentSearchHistoryBinding fragmentSearchHistoryBinding2 = searchHistoryFragment.binding;
                if (fragmentSearchHistoryBinding2 != null) {
                    fragmentSearchHistoryBinding2.noSearchHistory.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Reaching this line means the binding was never set, so an exception is thrown
            // instead of leaving both views unchanged.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // An empty list leaves the adapter untouched, so it keeps whatever queries it held before.
        FragmentSearchHistoryBinding fragmentSearchHistoryBinding3 = searchHistoryFragment.binding;
        if (fragmentSearchHistoryBinding3 != null) {
            fragmentSearchHistoryBinding3.searchHistory.setVisibility(View.GONE);
            FragmentSearchHistoryBinding fragmentSearchHistoryBinding4 = searchHistoryFragment.binding;
            if (fragmentSearchHistoryBinding4 != null) {
                fragmentSearchHistoryBinding4.noSearchHistory.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
