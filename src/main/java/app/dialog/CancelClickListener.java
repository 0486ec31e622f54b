/*
 * Cancel button handler for AlertDialogFragment: it calls the callback's onCancel if a callback is
 * set, then dismisses, which later brings the callback's onDismiss as well.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final AlertDialogFragment dialog;

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        final AlertDialogFragment.Callback listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
        dialog.dismissAllowingStateLoss();
    }

    public CancelClickListener(final AlertDialogFragment dialog) {
        this.dialog = dialog;
    }
}
