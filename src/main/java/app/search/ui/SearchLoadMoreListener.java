/*
 * Runs when the search results list nears its end. It posts an InsertFooterRunnable for the
 * results adapter to the main thread, advances the fragment's page, and runs the search again for
 * that page.
 */
package app.search.ui;

import android.os.Handler;
import android.os.Looper;

import app.gallery.adapter.InsertFooterRunnable;
import app.gallery.adapter.SearchResultAdapter;
import app.gallery.scroll.LoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class SearchLoadMoreListener implements LoadMoreListener {
    public final SearchFragment fragment;

    public SearchLoadMoreListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onLoadMore() {
        SearchResultAdapter searchResultAdapter = this.fragment.adapterSearched;
        if (searchResultAdapter != null) {
            // The runnable runs later on the main looper, after this method returns.
            new Handler(Looper.getMainLooper()).post(new InsertFooterRunnable(searchResultAdapter));
            SearchFragment searchFragment = this.fragment;
            // Because page is no longer 1 after this increment, SearchResultsObserver appends the
            // returned results instead of replacing the list.
            searchFragment.page++;
            searchFragment.performSearch();
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("adapterSearched");
        throw null;
    }
}
