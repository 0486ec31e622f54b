package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Notifies the RateUsDialog listener through onLater, if one is set, then dismisses the dialog.
 */
public final class RateLaterClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    @Override
    public final void onClick(final View view) {
        final RateUsDialog fragment = dialog;
        final int default_COLOR = RateUsDialog.DEFAULT_COLOR;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final RateUsDialog.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onLater();
        }
        // State-loss dismissal still closes the dialog after instance state was saved.
        fragment.dismissAllowingStateLoss();
    }

    public RateLaterClickListener(final RateUsDialog dialog) {
        this.dialog = dialog;
    }
}
