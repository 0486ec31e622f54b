/*
 * Handles the clear button of the search filters dialog: it moves all seven filter spinners back
 * to their first entry and shows a confirmation toast through the shared ToastHelper slot. It does
 * not notify the listener, change dialog.searchFilters or dismiss the dialog. The reset therefore
 * reaches the listener only if the user then applies, because ApplyFiltersClickListener reads the
 * spinner positions.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.databinding.DialogSearchFiltersBinding;
import app.util.ToastHelper;

import uk.cynorio.hd.image.downloader.R;

public final class ClearFiltersClickListener implements View.OnClickListener {
    public final SearchFiltersDialog dialog;
    public final AppCompatActivity activity;

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$a");
        DialogSearchFiltersBinding binding;
        if ((binding = dialog.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Position 0 is each spinner's first entry, which ApplyFiltersClickListener maps to the
        // first constant of the matching enum.
        binding.spnLicense.setSelection(0);
        if ((binding = dialog.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnColor.setSelection(0);
        if ((binding = dialog.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnSize.setSelection(0);
        if ((binding = dialog.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnAspectRatio.setSelection(0);
        if ((binding = dialog.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnTime.setSelection(0);
        if ((binding = dialog.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnType.setSelection(0);
        if ((binding = dialog.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnFileFormat.setSelection(0);
        final Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
        final String text = dialog.getString(R.string.search_filters_cleared);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.search_filters_cleared)");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        // Cancelling the last toast from the shared slot lets this one replace it at once instead
        // of waiting in the queue.
        final Toast previous = ToastHelper.toast;
        if (previous != null) {
            previous.cancel();
        }
        ToastHelper.toast = Toast.makeText(applicationContext, text, Toast.LENGTH_LONG);
        boolean newToastApi = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            newToastApi = true;
        }
        // custom toast views are only available below API 30
        if (!newToastApi) {
            // Looks up the platform's message TextView inside the default toast layout; if the
            // view or the TextView is missing, the text keeps its default gravity.
            final Toast current = ToastHelper.toast;
            View messageView = null;
            if (current != null) {
                final View toastView = current.getView();
                if (toastView != null) {
                    messageView = toastView.findViewById(android.R.id.message);
                }
            }
            final TextView textView = (TextView)messageView;
            if (textView != null) {
                // Centres multi-line message text.
                textView.setGravity(Gravity.CENTER);
            }
        }
        final Toast shown = ToastHelper.toast;
        if (shown != null) {
            shown.show();
        }
    }

    public ClearFiltersClickListener(final SearchFiltersDialog dialog, final AppCompatActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
