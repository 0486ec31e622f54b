/*
 * Ignores both details-dialog callbacks, so confirming or dismissing has no effect.
 */
package app.search.ui;

import app.dialog.DetailsDialog;

public final class EmptyDialogListener implements DetailsDialog.DismissListener {
    @Override
    public void onConfirm() { /* Do nothing */ }

    @Override
    public void onDismiss() { /* Do nothing */ }
}
