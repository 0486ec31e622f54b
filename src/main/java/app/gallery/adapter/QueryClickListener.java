package app.gallery.adapter;

import android.view.View;

import app.search.query.SearchHistoryItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on a history row to listener.onQueryClick. The position and item are captured at
 * construction, the same as for the remove and long-press listeners.
 */
public final class QueryClickListener implements View.OnClickListener {
    public final SearchQueryAdapter owner;
    public final int position;
    public final SearchHistoryItem item;

    @Override
    public final void onClick(View view) {
        SearchQueryAdapter searchQueryAdapter = this.owner;
        int position = this.position;
        SearchHistoryItem searchHistoryItem = this.item;
        Intrinsics.checkNotNullParameter(searchQueryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(searchHistoryItem, "$item");
        searchQueryAdapter.listener.onQueryClick(position, searchHistoryItem);
    }

    public QueryClickListener(SearchQueryAdapter searchQueryAdapter, int position, SearchHistoryItem searchHistoryItem) {
        this.owner = searchQueryAdapter;
        this.position = position;
        this.item = searchHistoryItem;
    }
}
