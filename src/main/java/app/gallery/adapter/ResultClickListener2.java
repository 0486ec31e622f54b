package app.gallery.adapter;

import android.view.View;

import app.image.remote.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to listener.onItemClick. The position is passed as bound, unlike in
 * SearchResultClickListener.
 */
public final class ResultClickListener2 implements View.OnClickListener {
    public final SearchResultAdapter owner;
    public final int position;
    public final SearchResult item;

    @Override
    public final void onClick(View view) {
        SearchResultAdapter searchResultAdapter = this.owner;
        int position = this.position;
        SearchResult searchResult = this.item;
        Intrinsics.checkNotNullParameter(searchResultAdapter, "this$0");
        Intrinsics.checkNotNullParameter(searchResult, "$item");
        searchResultAdapter.listener.onItemClick(position, searchResult);
    }

    public ResultClickListener2(SearchResultAdapter searchResultAdapter, int position, SearchResult searchResult) {
        this.owner = searchResultAdapter;
        this.position = position;
        this.item = searchResult;
    }
}
