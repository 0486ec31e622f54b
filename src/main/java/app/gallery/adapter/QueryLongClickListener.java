package app.gallery.adapter;

import android.view.View;

import app.search.query.SearchHistoryItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a long-press on a history row to listener.onQueryLongClick with the position and item captured
 * at construction.
 */
public final class QueryLongClickListener implements View.OnLongClickListener {
    public final SearchQueryAdapter owner;
    public final int position;
    public final SearchHistoryItem item;

    @Override
    public final boolean onLongClick(View view) {
        SearchQueryAdapter searchQueryAdapter = this.owner;
        int position = this.position;
        SearchHistoryItem searchHistoryItem = this.item;
        Intrinsics.checkNotNullParameter(searchQueryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(searchHistoryItem, "$item");
        searchQueryAdapter.listener.onQueryLongClick(position, searchHistoryItem);
        // Returning true consumes the press, so no click follows it.
        return true;
    }

    public QueryLongClickListener(SearchQueryAdapter searchQueryAdapter, int position, SearchHistoryItem searchHistoryItem) {
        this.owner = searchQueryAdapter;
        this.position = position;
        this.item = searchHistoryItem;
    }
}
