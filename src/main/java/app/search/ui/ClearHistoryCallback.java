/*
 * Runs when the user confirms the clear-history dialog. It empties the search history through the
 * settings fragment's SearchViewModel, then shows a long toast saying so. The toast is kept in the
 * shared static ToastHelper.toast, so any earlier toast held there is cancelled first and the new
 * one replaces it.
 */
package app.search.ui;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialog.AlertDialogFragment;
import app.download.save.SearchViewModel;
import app.util.ToastHelper;

import uk.cynorio.hd.image.downloader.R;
import uk.cynorio.hd.image.downloader.ui.fragments.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearHistoryCallback implements AlertDialogFragment.Callback {

    public final FragmentActivity activity;

    public final SettingsFragment settingsFragment;

    public ClearHistoryCallback(SettingsFragment settingsFragment, FragmentActivity fragmentActivity) {
        this.settingsFragment = settingsFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public void onConfirm() {
        SearchViewModel searchViewModel = this.settingsFragment.searchViewModel;
        View messageView = null;
        // If the fragment's view model was never set, an UninitializedPropertyAccessException is
        // thrown before anything is cleared or shown.
        if (searchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchViewModel");
            throw null;
        }
        searchViewModel.clearHistory();
        // The toast is built on the application context, so it is not tied to the activity's
        // lifetime.
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
        String string = this.settingsFragment.getString(R.string.search_history_deleted);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.search_history_deleted)");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intrinsics.checkNotNullParameter(string, "text");
        // Cancelling the toast still stored in ToastHelper stops messages from queuing one behind
        // another when actions repeat quickly.
        Toast previousToast = ToastHelper.toast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        ToastHelper.toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
        // Before API 30 the toast's message view can be reached to center its text
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Toast toast = ToastHelper.toast;
            if (toast != null) {
                View toastView = toast.getView();
                if (toastView != null) {
                    messageView = toastView.findViewById(android.R.id.message);
                }
            }
            // Casting a null view gives null, so when the toast has no view or no message child
            // the centering step is skipped.
            TextView messageText = (TextView) messageView;
            if (messageText != null) {
                messageText.setGravity(Gravity.CENTER);
            }
        }
        Toast currentToast = ToastHelper.toast;
        if (currentToast != null) {
            currentToast.show();
        }
    }

    /**
     * Both remaining callbacks are empty, so backing out of the dialog leaves the history
     * untouched.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
