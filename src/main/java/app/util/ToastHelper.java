package app.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A shared static Toast slot. showToast cancels the toast still held there, then creates and shows
 * a new one.
 */
public final class ToastHelper {
    public static Toast toast;

    public static void showToast(Context context, String text) {
        // Cancelling the toast still held in the slot stops toasts from queueing when actions come
        // in quick succession.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        // Before API 30 the toast's message view can be reached to center its text
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            View toastView = toast.getView();
            TextView messageText = toastView != null ? toastView.findViewById(android.R.id.message) : null;
            if (messageText != null) {
                messageText.setGravity(Gravity.CENTER);
            }
        }
        toast.show();
    }
}
