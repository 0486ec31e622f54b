package app.ui.listeners;

import android.content.IntentSender;

import b.q.r;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Launches each IntentSender it receives through PreviewActivity's delete permission launcher.
 */
public final class DownloadsObserver implements r {
  public final PreviewActivity activity;

  public DownloadsObserver(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(Object value) {
    IntentSender sender = (IntentSender) value;
    activity.deletePermissionResultLauncher.a(new b.a.e.e_2(sender, null, 0, 0), null);
  }
}
