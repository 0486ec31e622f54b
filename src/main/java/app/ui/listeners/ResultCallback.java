package app.ui.listeners;

import app.gallery.adapter.ImagePagerAdapter;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Handles the deletion confirmation result for the image currently shown in PreviewActivity.
 */
public final class ResultCallback implements b.a.e.b_2 {
  public final PreviewActivity activity;

  public ResultCallback(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(Object result) {
    b.a.e.a activityResult = (b.a.e.a) result;
    // -1 is Activity.RESULT_OK: the user allowed the deletion
    if (activityResult.d == -1) {
      ImagePagerAdapter pagerAdapter = activity.pagerAdapter;
      if (pagerAdapter != null) {
        // Deletes the item at activity.position, so that value must still match the page being
        // shown.
        activity.downloadsViewModel.delete(pagerAdapter.getItem(activity.position));
        activity.onImageDeleted();
      }
    }
  }
}
