/*
 * Relays a long-press on a search result row to the SearchResultAdapter's listener together with
 * the result captured at construction, and returns true so the long-press counts as consumed and
 * no regular click follows.
 */
package app.gallery.adapter;

import android.view.View;

import app.image.remote.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a long-press to listener.onItemLongClick. The position is passed unchanged.
 */
public final class SearchResultLongClickListener implements View.OnLongClickListener {
    public final SearchResultAdapter owner;
    public final int position;
    public final SearchResult item;

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.listener.onItemLongClick(position, item);
        return true;
    }

    public SearchResultLongClickListener(SearchResultAdapter searchResultAdapter, int position, SearchResult searchResult) {
        this.owner = searchResultAdapter;
        this.position = position;
        this.item = searchResult;
    }
}
