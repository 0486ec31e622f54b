/*
 * Shows a hint toast naming the share action when its view is long-pressed. The toast is made on
 * the application context through the shared ToastHelper.toast slot, which cancels any toast these
 * listeners showed before.
 */
package app.gallery.adapter;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.databinding.ItemSelectedImageBinding;
import app.util.ToastHelper;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;

public final class ShareLongClickListener implements View.OnLongClickListener {
    public final FragmentActivity activity;
    public final ItemSelectedImageBinding binding;

    public ShareLongClickListener(FragmentActivity activity, ItemSelectedImageBinding itemSelectedImageBinding) {
        this.activity = activity;
        this.binding = itemSelectedImageBinding;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "a.applicationContext");
        // The text is read through the item view's context, while the toast is built on the
        // application context above.
        String text = this.binding.getRoot().getContext().getString(R.string.share_image);
        Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.share_image)");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        // Cancelling the previous shared toast keeps repeated long presses from stacking long
        // toasts.
        Toast previous = ToastHelper.toast;
        if (previous != null) {
            previous.cancel();
        }
        ToastHelper.toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        int newToastApi = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            newToastApi = 1;
        }
        // Below API level R the default message view is centred; from R on, this step is skipped.
        if (newToastApi == 0) {
            Toast current = ToastHelper.toast;
            View messageView = null;
            if (!(current == null || current.getView() == null)) {
                messageView = current.getView().findViewById(android.R.id.message);
            }
            TextView textView = (TextView) messageView;
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
        }
        Toast shown = ToastHelper.toast;
        if (shown != null) {
            shown.show();
            // Both exits return true, marking the long press as consumed so the view does not also
            // deliver a click for it.
            return true;
        }
        return true;
    }
}
