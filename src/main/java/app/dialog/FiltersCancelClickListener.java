package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Notifies the filters listener through onCancel, if one is set, then dismisses the
 * SearchFiltersDialog.
 */
public final class FiltersCancelClickListener implements View.OnClickListener {
    public final SearchFiltersDialog dialog;

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        final SearchFiltersDialog.FiltersListener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
        // State-loss dismissal still closes the dialog after instance state was saved.
        dialog.dismissAllowingStateLoss();
    }

    public FiltersCancelClickListener(final SearchFiltersDialog dialog) {
        this.dialog = dialog;
    }
}
