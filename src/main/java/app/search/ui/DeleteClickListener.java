/*
 * Handles a click on the delete control of the image preview by opening a confirmation dialog.
 * Confirming that dialog is handled by DeleteDialogListener, which deletes the image.
 */
package app.search.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.dialog.AlertDialogFragment;
import uk.cynorio.hd.image.downloader.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PreviewFragment fragment;

    public DeleteClickListener(FragmentActivity activity, PreviewFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException. The
        // dialog holds it only through a WeakReference.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(null);
        (builder.alertDialog = new AlertDialogFragment()).activity = new WeakReference<>(appCompatActivity);
        builder.setTitle(fragment.getString(R.string.delete_image));
        builder.setMessage(fragment.getString(R.string.sure_to_delete_image));
        builder.setIconRes(R.drawable.ic_delete);
        builder.setTextColor(ContextCompat.getColor(activity, R.color.colorContent));
        // The listener gets the same fragment and activity, so a confirmation acts on the image
        // shown here.
        builder.setListener(new DeleteDialogListener(fragment, activity));
        builder.show();
    }
}
