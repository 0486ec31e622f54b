/*
 * Expands the fragment's SearchView from its icon into the text field by calling
 * setIconified(false). searchView must be set when run() executes, or the Kotlin runtime throws
 * UninitializedPropertyAccessException.
 */
package app.search.ui;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewExpandRunnable implements Runnable {
    public final SearchFragment fragment;

    public SearchViewExpandRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        SearchView searchView = searchFragment.searchView;
        if (searchView != null) {
            searchView.setIconified(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
    }
}
