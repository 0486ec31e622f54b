/*
 * Long-press handler for rows of a SearchQueryAdapter; the adapter's listener decides what the
 * press does.
 */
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
    /**
     * Fixed when the row is bound; if rows shift before the press, it may no longer match the
     * item's current index.
     */
    public final int position;
    public final SearchHistoryItem item;

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.listener.onQueryLongClick(position, item);
        // Returning true consumes the long-press, so no ordinary click follows it.
        return true;
    }

    public QueryLongClickListener(SearchQueryAdapter searchQueryAdapter, int position, SearchHistoryItem searchHistoryItem) {
        this.owner = searchQueryAdapter;
        this.position = position;
        this.item = searchHistoryItem;
    }
}
