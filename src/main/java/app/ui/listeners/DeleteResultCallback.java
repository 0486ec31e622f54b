/*
 * Receives the result of a deletion request launched from PreviewActivity. On RESULT_OK, it
 * removes the image at the activity's current position through the downloads view model and then
 * calls onImageDeleted.
 */
package app.ui.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.gallery.adapter.ImagePagerAdapter;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
  public final PreviewActivity activity;

  public DeleteResultCallback(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(ActivityResult activityResult) {
    // The user allowed the deletion.
    if (activityResult.getResultCode() == Activity.RESULT_OK) {
      ImagePagerAdapter pagerAdapter = activity.pagerAdapter;
      // Without a pager adapter the current image cannot be looked up, so nothing is deleted.
      if (pagerAdapter != null) {
        // The position is read when the result arrives, so it must still point at the image the
        // request was made for.
        activity.downloadsViewModel.deleteImage(pagerAdapter.getImage(activity.position));
        activity.onImageDeleted();
      }
    }
  }
}
