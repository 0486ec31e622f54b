/*
 * Gives a hint when the view-details control on the preview screen is long-pressed, as a long
 * toast with the view-details string. The toast is held in the static ToastHelper.toast, which is
 * shared with the other preview hints, so an older toast there is cancelled and replaced. On
 * releases before API 30, the message is centred before the toast shows.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.ToastHelper;

import uk.cynorio.hd.image.downloader.R;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDetailsLongClickListener implements View.OnLongClickListener {
    public final FragmentActivity activity;
    public final PreviewFragment previewFragment;

    public ViewDetailsLongClickListener(FragmentActivity activity, PreviewFragment previewFragment) {
        this.activity = activity;
        this.previewFragment = previewFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        Activity activity = this.activity;
        Fragment fragment = this.previewFragment;
        Intrinsics.checkNotNullParameter(activity, "$a");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The application context backs the toast, and the fragment supplies only the localized
        // text.
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
        String string = fragment.getString(R.string.view_details);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.view_details)");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intrinsics.checkNotNullParameter(string, "text");
        // Without this cancel, long-pressing several controls in turn would line up their hints
        // one after another.
        Toast previousToast = ToastHelper.toast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        ToastHelper.toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
        // Before API 30 the toast's message view can be reached to center its text
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Toast toast = ToastHelper.toast;
            View messageView = null;
            if (toast != null) {
                View toastView = toast.getView();
                if (toastView != null) {
                    messageView = toastView.findViewById(android.R.id.message);
                }
            }
            // A missing view or message child leaves this null, and the toast is then shown with
            // its default text alignment.
            TextView messageText = (TextView) messageView;
            if (messageText != null) {
                messageText.setGravity(Gravity.CENTER);
            }
        }
        Toast currentToast = ToastHelper.toast;
        if (currentToast != null) {
            currentToast.show();
        }
        // True consumes the long press, so the control's normal click does not also run.
        return true;
    }
}
