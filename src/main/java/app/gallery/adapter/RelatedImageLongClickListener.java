/*
 * Forwards a long press on a gallery row to the adapter's listener as onItemLongClick, passing the
 * row's position minus one and its search result, and marks the press as handled.
 */
package app.gallery.adapter;

import android.view.View;

import app.image.remote.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedImageLongClickListener implements View.OnLongClickListener {
    public final GalleryAdapter adapter;
    public final int position;
    public final SearchResult searchResult;

    public RelatedImageLongClickListener(GalleryAdapter galleryAdapter, int position, SearchResult searchResult) {
        this.adapter = galleryAdapter;
        this.position = position;
        this.searchResult = searchResult;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(searchResult, "$searchResult");
        // The listener counts results without the adapter's first row
        adapter.listener.onItemLongClick(position - 1, searchResult);
        // Returning true consumes the long press, so the view does not also treat it as a click
        // when the finger lifts.
        return true;
    }
}
