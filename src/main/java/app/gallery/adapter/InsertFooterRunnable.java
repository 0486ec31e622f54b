/*
 * Turns on the SearchResultAdapter's loading footer and notifies an insert at the last position;
 * later runs do nothing while showLoading stays set.
 */
package app.gallery.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class InsertFooterRunnable implements Runnable {
    public final SearchResultAdapter owner;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (!owner.showLoading) {
            owner.showLoading = true;
            owner.notifyItemInserted(owner.getItemCount() - 1);
        }
    }

    public InsertFooterRunnable(SearchResultAdapter searchResultAdapter) {
        this.owner = searchResultAdapter;
    }
}
