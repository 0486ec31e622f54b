/*
 * Handles taps on the SearchView's suggestion dropdown. A click writes the chosen suggestion into
 * the search box and submits it. Selecting a suggestion by keys or focus is left to the
 * SearchView.
 */
package app.search.ui;

import androidx.appcompat.widget.SearchView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionListener implements SearchView.OnSuggestionListener {
    public final SearchFragment fragment;
    /**
     * The same list the suggestion cursor rows were built from, passed in by
     * SearchSuggestionsObserver each time the dropdown is rebuilt.
     */
    public final List<String> suggestions;

    public SearchSuggestionListener(SearchFragment searchFragment, List<String> list) {
        this.fragment = searchFragment;
        this.suggestions = list;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false lets the SearchView apply its own default handling to a selected
        // suggestion.
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // position must index suggestions, which is the list the suggestion cursor was built from.
        // onSuggestionClick reports true after clearing focus.
        SearchView searchView = this.fragment.searchView;
        if (searchView != null) {
            // Passing true as the second argument submits the query, so the SearchView's query
            // text listener receives a submit for this text.
            searchView.setQuery(this.suggestions.get(position), true);
            SearchView searchView2 = this.fragment.searchView;
            if (searchView2 != null) {
                searchView2.clearFocus();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchView");
        throw null;
    }
}
