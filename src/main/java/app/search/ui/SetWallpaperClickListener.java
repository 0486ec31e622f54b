/*
 * Opens a confirmation dialog when the set-as-wallpaper control is clicked. The dialog's callbacks
 * go to a WallpaperSetter built from the same fragment and activity.
 */
package app.search.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.dialog.AlertDialogFragment;
import uk.cynorio.hd.image.downloader.R;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PreviewFragment fragment;

    public SetWallpaperClickListener(FragmentActivity activity, PreviewFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // This throws ClassCastException unless the activity is an AppCompatActivity; the dialog
        // gets it only through a WeakReference.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(null);
        (builder.alertDialog = new AlertDialogFragment()).activity = new WeakReference<>(appCompatActivity);
        builder.setTitle(fragment.getString(R.string.set_as_wallpaper));
        builder.setMessage(fragment.getString(R.string.sure_to_set_image_as_wallpaper));
        builder.setIconRes(R.drawable.ic_image);
        // The colour is resolved from the activity's resources at click time.
        builder.setTextColor(ContextCompat.getColor(activity, R.color.colorContent));
        builder.setListener(new WallpaperSetter(fragment, activity));
        // Nothing happens to the wallpaper here; all the work waits for the dialog's callbacks.
        builder.show();
    }
}
