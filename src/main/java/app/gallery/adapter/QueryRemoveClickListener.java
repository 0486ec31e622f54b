package app.gallery.adapter;

import android.view.View;

import app.search.query.SearchHistoryItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on a history row's remove button to listener.onQueryRemove. The position is captured at construction
 * and is not re-read if the list changes.
 */
public final class QueryRemoveClickListener implements View.OnClickListener {
    public final SearchQueryAdapter owner;
    public final int position;
    public final SearchHistoryItem item;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.listener.onQueryRemove(position, item);
    }

    public QueryRemoveClickListener(SearchQueryAdapter searchQueryAdapter, int position, SearchHistoryItem searchHistoryItem) {
        this.owner = searchQueryAdapter;
        this.position = position;
        this.item = searchHistoryItem;
    }
}
