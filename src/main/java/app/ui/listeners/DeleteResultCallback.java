package app.ui.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.gallery.adapter.ImagePagerAdapter;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Handles the deletion confirmation result for the image currently shown in PreviewActivity.
 */
public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
  public final PreviewActivity activity;

  public DeleteResultCallback(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(ActivityResult activityResult) {
    // -1 is Activity.RESULT_OK: the user allowed the deletion
    if (activityResult.getResultCode() == -1) {
      ImagePagerAdapter pagerAdapter = activity.pagerAdapter;
      if (pagerAdapter != null) {
        // Deletes the item at activity.position, so that value must still match the page being
        // shown.
        activity.downloadsViewModel.deleteImage(pagerAdapter.getImage(activity.position));
        activity.onImageDeleted();
      }
    }
  }
}
