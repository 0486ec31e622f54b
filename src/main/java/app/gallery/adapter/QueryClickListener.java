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
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.listener.onQueryClick(position, item);
    }

    public QueryClickListener(SearchQueryAdapter searchQueryAdapter, int position, SearchHistoryItem searchHistoryItem) {
        this.owner = searchQueryAdapter;
        this.position = position;
        this.item = searchHistoryItem;
    }
}
