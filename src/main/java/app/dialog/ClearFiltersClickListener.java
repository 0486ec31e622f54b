package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.databinding.DialogFilterBinding;
import app.util.ToastHelper;

import uk.cynorio.hd.image.downloader.R;

/**
 * Resets every filter spinner to its first entry and shows a toast. The filters listener is not
 * notified here, and the dialog stays open.
 */
public final class ClearFiltersClickListener implements View.OnClickListener {
    public final SearchFiltersDialog dialog;
    public final AppCompatActivity activity;

    @Override
    public final void onClick(final View view) {
        final SearchFiltersDialog fragment = dialog;
        final Activity activity = this.activity;
        final int default_STATE = SearchFiltersDialog.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$a");
        // binding exists only after the dialog's view was created. A tap before that throws.
        DialogFilterBinding binding;
        if ((binding = fragment.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Position 0 is each spinner's first entry. Applying later maps it to the first constant
        // of the matching enum.
        binding.spnLicense.setSelection(0);
        if ((binding = fragment.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnColor.setSelection(0);
        if ((binding = fragment.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnSize.setSelection(0);
        if ((binding = fragment.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnAspectRatio.setSelection(0);
        if ((binding = fragment.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnTime.setSelection(0);
        if ((binding = fragment.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnType.setSelection(0);
        if ((binding = fragment.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.spnFileFormat.setSelection(0);
        // The application context keeps the toast from holding on to the activity after the dialog
        // closes.
        final Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
        final String string = fragment.getString(R.string.search_filters_cleared);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.search_filters_cleared)");
        final Context context = applicationContext;
        final String text = string;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        // ToastHelper.toast is shared, so cancelling it first stops toasts from queueing on
        // repeated taps.
        final Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHelper.toast = Toast.makeText(context, (CharSequence)text, Toast.LENGTH_LONG);
        boolean newToastApi = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            newToastApi = true;
        }
        // custom toast views are only available below API 30
        if (!newToastApi) {
            final Toast toast2 = ToastHelper.toast;
            View messageView = null;
            if (toast2 != null) {
                // getView can return null for text toasts, so each lookup is guarded.
                final View toastView = toast2.getView();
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
        final Toast toast3 = ToastHelper.toast;
        if (toast3 != null) {
            toast3.show();
        }
    }

    public ClearFiltersClickListener(final SearchFiltersDialog dialog, final AppCompatActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
