/*
 * Click handler for rows of a SearchResultAdapter, handing the captured position and result to the
 * adapter's listener.
 */
package app.gallery.adapter;

import android.view.View;

import app.image.remote.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to listener.onItemClick. The position is passed as bound, unlike in
 * RelatedImageClickListener.
 */
public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultAdapter owner;
    /**
     * Set when the listener is created and not refreshed if the list changes before the click.
     */
    public final int position;
    public final SearchResult item;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.listener.onItemClick(position, item);
    }

    public SearchResultClickListener(SearchResultAdapter searchResultAdapter, int position, SearchResult searchResult) {
        this.owner = searchResultAdapter;
        this.position = position;
        this.item = searchResult;
    }
}
