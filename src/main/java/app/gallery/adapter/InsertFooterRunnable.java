package app.gallery.adapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loading row at the end of the result list, at most once.
 */
public final class InsertFooterRunnable implements Runnable {
    public final SearchResultAdapter owner;

    @Override
    public final void run() {
        SearchResultAdapter searchResultAdapter = this.owner;
        Intrinsics.checkNotNullParameter(searchResultAdapter, "this$0");
        // Once the flag is set, running this again does nothing, so the row is never announced
        // twice.
        if (!searchResultAdapter.showLoading) {
            searchResultAdapter.showLoading = true;
            searchResultAdapter.notifyItemInserted(searchResultAdapter.getItemCount() - 1);
        }
    }

    public InsertFooterRunnable(SearchResultAdapter searchResultAdapter) {
        this.owner = searchResultAdapter;
    }
}
