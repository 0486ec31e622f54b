/*
 * Puts the query held in the fragment's searchFilters back into the SearchView's text without
 * submitting it. When the fragment still holds a pending query, it also takes focus away from the
 * SearchView and clears that query.
 */
package app.search.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.image.remote.model.SearchFilters;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreQueryListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public RestoreQueryListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View v) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        SearchView searchView = searchFragment.searchView;
        if (searchView != null) {
            SearchFilters searchFilters = searchFragment.searchFilters;
            if (searchFilters != null) {
                // Passing false as the second argument only sets the text, so no search is run.
                searchView.setQuery(searchFilters.query, false);
                if (searchFragment.query != null) {
                    SearchView searchView2 = searchFragment.searchView;
                    if (searchView2 != null) {
                        searchView2.clearFocus();
                        // Once query is cleared, later clicks only restore the text and leave
                        // focus alone.
                        searchFragment.query = null;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("searchFilters");
            throw null;
        }
        // A null searchView makes the Kotlin runtime throw UninitializedPropertyAccessException,
        // and nothing is restored.
        Intrinsics.throwUninitializedPropertyAccessException("searchView");
        throw null;
    }
}
