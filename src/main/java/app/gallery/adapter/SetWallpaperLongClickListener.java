/*
 * Shows the "set as wallpaper" label in a long toast when its view is long-pressed. The toast
 * lives in the static ToastHelper.toast, so a toast still held there is cancelled first and
 * repeated presses replace the message instead of queueing it. The text comes from the binding
 * root's context, while the toast itself is made with the activity's application context.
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

public final class SetWallpaperLongClickListener implements View.OnLongClickListener {
    public final FragmentActivity activity;
    public final ItemSelectedImageBinding binding;

    public SetWallpaperLongClickListener(FragmentActivity activity, ItemSelectedImageBinding itemSelectedImageBinding) {
        this.activity = activity;
        this.binding = itemSelectedImageBinding;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "$a");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
        // The label is resolved through the binding's root view context, so it follows that
        // context's resources.
        String string = binding.getRoot().getContext().getString(R.string.set_as_wallpaper);
        Intrinsics.checkNotNullExpressionValue(string, "binding.root.context.getString(R.string.set_as_wallpaper)");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intrinsics.checkNotNullParameter(string, "text");
        Toast previous = ToastHelper.toast;
        if (previous != null) {
            previous.cancel();
        }
        // The new toast is stored in the shared field before it is shown, so the next press from
        // any caller of that field can cancel it.
        ToastHelper.toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
        // Below API 30 the toast's own view is reachable, so its message gets centred
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Toast current = ToastHelper.toast;
            View messageView = null;
            if (current != null) {
                View toastView = current.getView();
                if (toastView != null) {
                    messageView = toastView.findViewById(android.R.id.message);
                }
            }
            // If any step of the lookup yields null, the cast keeps null and centring is skipped;
            // the toast still shows.
            TextView message = (TextView) messageView;
            if (message != null) {
                message.setGravity(Gravity.CENTER);
            }
        }
        Toast shown = ToastHelper.toast;
        if (shown != null) {
            shown.show();
        }
        // Returning true consumes the long-press so no regular click follows.
        return true;
    }
}
