/*
 * Rate button handler for RateUsDialog: it calls the listener's onRate if one is set, then
 * dismisses the dialog either way, allowing state loss.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RateClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        final RateUsDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onRate();
        }
        dialog.dismissAllowingStateLoss();
    }

    public RateClickListener(final RateUsDialog dialog) {
        this.dialog = dialog;
    }
}
