/*
 * Shows a long toast with the download-image text when an image item is long-pressed. Any earlier
 * toast kept in the static ToastHelper.toast is cancelled first, so repeated presses replace the
 * message instead of queuing it. The new toast is then stored in that field, centred where the
 * platform allows, and shown.
 */
package app.gallery.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.ui.databinding.ItemSelectedImageBinding;
import app.util.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;

public final class DownloadLongClickListener implements View.OnLongClickListener {
    /**
     * Context for the toast itself; the message text is read through the binding's root view
     * context instead.
     */
    public final FragmentActivity context;
    public final ItemSelectedImageBinding binding;

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(context, "$a");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        String text = binding.getRoot().getContext().getString(R.string.download_image);
        Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.download_image)");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        Toast previous = ToastHelper.toast;
        if (previous != null) {
            previous.cancel();
        }
        ToastHelper.toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        // Custom toast views are only available before API 30; center the message text there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Toast current = ToastHelper.toast;
            View toastView = current == null ? null : current.getView();
            // Any of the toast, its view or its message view may be null; centring is then
            // skipped, but the toast is still shown.
            TextView textView = toastView == null ? null : (TextView) toastView.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
        }
        Toast shown = ToastHelper.toast;
        if (shown != null) {
            shown.show();
        }
        // Returning true consumes the long-press, so no ordinary click is delivered after it.
        return true;
    }

    public DownloadLongClickListener(FragmentActivity context, ItemSelectedImageBinding binding) {
        this.context = context;
        this.binding = binding;
    }
}
