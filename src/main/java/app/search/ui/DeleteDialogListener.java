/*
 * Reacts to the delete confirmation dialog: only a confirmation deletes the fragment's image,
 * while cancel and dismiss leave everything unchanged.
 */
package app.search.ui;

import androidx.fragment.app.FragmentActivity;

import app.dialog.AlertDialogFragment;
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class DeleteDialogListener implements AlertDialogFragment.Callback {

    public final PreviewFragment fragment;
    public final FragmentActivity activity;

    public DeleteDialogListener(PreviewFragment fragment,
                                FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The page is removed only when deleteImage returns true, and the activity must be a
        // PreviewActivity for the cast below.
        boolean result = fragment.downloadsViewModel.deleteImage(fragment.image);
        if (result) {
            ((PreviewActivity) activity).removeCurrentPage();
        }
    }

    @Override
    public void onCancel() { }

    @Override
    public void onDismiss() { }
}
