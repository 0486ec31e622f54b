/*
 * Shows a long toast naming the delete action when the delete control is long-pressed. The toast
 * is kept in the shared ToastHelper.toast field, so the toast before it, from any listener, is
 * cancelled first and only the newest stays on screen.
 */
package app.search.ui;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.util.ToastHelper;
import uk.cynorio.hd.image.downloader.R;

public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final FragmentActivity activity;
    public final PreviewFragment fragment;

    public DeleteLongClickListener(FragmentActivity activity, PreviewFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        Context context = activity.getApplicationContext();
        String text = fragment.getString(R.string.delete_image);
        Toast previous = ToastHelper.toast;
        if (previous != null) {
            previous.cancel();
        }
        ToastHelper.toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        // The default toast view can only be reached below API 30
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Toast created = ToastHelper.toast;
            View message = null;
            if (created != null) {
                View toastView = created.getView();
                if (toastView != null) {
                    message = toastView.findViewById(android.R.id.message);
                }
            }
            TextView messageText = (TextView) message;
            if (messageText != null) {
                // Centring needs the TextView with the platform message id; if the toast has no
                // view or no such child, the toast is shown unchanged.
                messageText.setGravity(Gravity.CENTER);
            }
        }
        Toast current = ToastHelper.toast;
        if (current != null) {
            current.show();
        }
        // Returning true consumes the long press, so the view does not also fire its normal click.
        return true;
    }
}
