/*
 * Sets a captured Bitmap as the device wallpaper when the user confirms an AlertDialogFragment,
 * and reports the outcome with a long toast. On success the toast says wallpaper_changed; any
 * exception thrown in the try block, from setBitmap or from the toast code, is printed and
 * replaced by an operation_failed toast. Both toasts follow the same steps on the shared
 * ToastHelper.toast: cancel the previous toast, store the new one, center its text below API 30
 * and show it. onCancel and onDismiss do nothing.
 */
package app.search.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialog.AlertDialogFragment;
import app.util.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;

public final class WallpaperSetCallback implements AlertDialogFragment.Callback {
    public final FragmentActivity activity;
    /**
     * Passed straight to WallpaperManager.setBitmap; this class neither copies nor recycles it.
     */
    public final Bitmap bitmap;

    public WallpaperSetCallback(FragmentActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /**
     * Cancelling the dialog leaves the wallpaper unchanged.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        try {
            // setBitmap can throw IOException, or SecurityException without the wallpaper
            // permission; both land in the catch below.
            WallpaperManager.getInstance(this.activity.getApplicationContext()).setBitmap(this.bitmap);
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
            String string = this.activity.getString(R.string.wallpaper_changed);
            Intrinsics.checkNotNullExpressionValue(string, "a.getString(R.string.wallpaper_changed)");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter(string, "text");
            // Cancelling first keeps only one toast from ToastHelper visible at a time.
            Toast previousToast = ToastHelper.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            // The new toast replaces the static reference that RelatedImagesObserver also cancels
            // and shows.
            ToastHelper.toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
            // Centers the toast text on releases before Android 11
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast toast = ToastHelper.toast;
                View toastView;
                View messageView;
                // Short-circuits when either the toast or its view is null, leaving messageView
                // null so no gravity is applied.
                if (toast != null && (toastView = toast.getView()) != null) {
                    messageView = toastView.findViewById(android.R.id.message);
                } else {
                    messageView = null;
                }
                TextView messageText = (TextView) messageView;
                if (messageText != null) {
                    messageText.setGravity(Gravity.CENTER);
                }
            }
            Toast currentToast = ToastHelper.toast;
            if (currentToast != null) {
                currentToast.show();
            }
        } catch (Exception e) {
            // Reached from setBitmap and also from the success toast code, since both sit in the
            // try block.
            e.printStackTrace();
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
            String string = this.activity.getString(R.string.operation_failed);
            Intrinsics.checkNotNullExpressionValue(string, "a.getString(R.string.operation_failed)");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter(string, "text");
            Toast previousToast = ToastHelper.toast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHelper.toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
            // Same centering as on success: below API 30, Gravity.CENTER is applied to the
            // default message view when one exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast toast = ToastHelper.toast;
                View messageView = null;
                if (toast != null) {
                    View toastView = toast.getView();
                    if (toastView != null) {
                        messageView = toastView.findViewById(android.R.id.message);
                    }
                }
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
    }

    /**
     * Dismissal does nothing; only onConfirm acts.
     */
    @Override
    public void onDismiss() {
    }
}
