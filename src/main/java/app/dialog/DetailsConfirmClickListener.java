/*
 * Confirm button handler for DetailsDialog: it calls onConfirm on the dialog's dismiss listener
 * when one is set, then dismisses the dialog, allowing state loss, whether or not a listener is
 * set.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsConfirmClickListener implements View.OnClickListener {
    public final DetailsDialog dialog;

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        final DetailsDialog.DismissListener dismissListener = dialog.dismissListener;
        if (dismissListener != null) {
            dismissListener.onConfirm();
        }
        dialog.dismissAllowingStateLoss();
    }

    public DetailsConfirmClickListener(final DetailsDialog dialog) {
        this.dialog = dialog;
    }
}
