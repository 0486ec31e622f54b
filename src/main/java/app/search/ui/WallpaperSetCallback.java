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

/**
 * On confirm, sets the stored bitmap as wallpaper and reports success or failure with a long
 * toast; cancel and dismiss do nothing.
 */
public final class WallpaperSetCallback implements AlertDialogFragment.Callback {
    public final FragmentActivity activity;
    public final Bitmap bitmap;

    public WallpaperSetCallback(FragmentActivity oVar, Bitmap bitmap2) {
        this.activity = oVar;
        this.bitmap = bitmap2;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Any exception from setBitmap, such as IOException or a SecurityException when the
        // wallpaper permission is missing, goes to the catch block and shows the failure message.
        try {
            WallpaperManager.getInstance(this.activity.getApplicationContext()).setBitmap(this.bitmap);
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
            String string = this.activity.getString(R.string.wallpaper_changed);
            Intrinsics.checkNotNullExpressionValue(string, "a.getString(R.string.wallpaper_changed)");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter(string, "text");
            // The earlier toast is cancelled so the new one replaces it.
            Toast toast = ToastHelper.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHelper.toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
            // Centers the toast text on releases before Android 11
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast toast2 = ToastHelper.toast;
                View toastView;
                View view;
                if (toast2 != null && (toastView = toast2.getView()) != null) {
                    view = toastView.findViewById(android.R.id.message);
                } else {
                    view = null;
                }
                TextView textView = (TextView) view;
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            // The toast is shown only after it has been created and its text centered.
            Toast toast3 = ToastHelper.toast;
            if (toast3 != null) {
                toast3.show();
            }
        } catch (Exception e) {
            // The failure toast repeats the success branch's steps with a different string; keep
            // both branches in step when changing either.
            e.printStackTrace();
            Context applicationContext2 = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "a.applicationContext");
            String string2 = this.activity.getString(R.string.operation_failed);
            Intrinsics.checkNotNullExpressionValue(string2, "a.getString(R.string.operation_failed)");
            Intrinsics.checkNotNullParameter(applicationContext2, "context");
            Intrinsics.checkNotNullParameter(string2, "text");
            Toast toast4 = ToastHelper.toast;
            if (toast4 != null) {
                toast4.cancel();
            }
            ToastHelper.toast = Toast.makeText(applicationContext2, string2, Toast.LENGTH_LONG);
            // Same centering as on success: below API 30, Gravity.CENTER is applied to the
            // default message view when one exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast toast5 = ToastHelper.toast;
                View view2 = null;
                if (toast5 != null) {
                    View toastView2 = toast5.getView();
                    if (toastView2 != null) {
                        view2 = toastView2.findViewById(android.R.id.message);
                    }
                }
                TextView textView2 = (TextView) view2;
                if (textView2 != null) {
                    textView2.setGravity(Gravity.CENTER);
                }
            }
            Toast toast6 = ToastHelper.toast;
            if (toast6 != null) {
                toast6.show();
            }
        }
    }

    @Override
    public void onDismiss() {
    }
}
