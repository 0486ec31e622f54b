/*
 * DetailsDialog.DismissListener for callers that need no reaction: onConfirm and onDismiss both do
 * nothing.
 */
package app.search.ui;

import app.dialog.DetailsDialog;

public final class NoOpDialogCallback implements DetailsDialog.DismissListener {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss() {
    }
}
