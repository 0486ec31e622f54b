/*
 * Forwards a click on a gallery row to the adapter's listener as onItemClick, passing the row's
 * position minus one and its search result, both fixed when this listener is built.
 */
package app.gallery.adapter;

import android.view.View;

import app.image.remote.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedImageClickListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;
    public final SearchResult searchResult;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(searchResult, "$searchResult");
        // Shifting by one means position 1 reaches the listener as 0.
        owner.listener.onItemClick(position - 1, searchResult);
    }

    public RelatedImageClickListener(GalleryAdapter galleryAdapter, int position, SearchResult searchResult) {
        this.owner = galleryAdapter;
        this.position = position;
        this.searchResult = searchResult;
    }
}
