/*
 * Each IntentSender handed to onChanged is wrapped in an IntentSenderRequest and launched through
 * PreviewActivity's deletePermissionResultLauncher, whose callback then receives the result.
 */
package app.ui.listeners;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.Observer;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Launches each IntentSender it receives through PreviewActivity's delete permission launcher.
 */
public final class DeleteRequestObserver implements Observer<IntentSender> {
  public final PreviewActivity activity;

  public DeleteRequestObserver(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(IntentSender sender) {
    // No launch options are given, hence the null second argument.
    activity.deletePermissionResultLauncher.launch(new IntentSenderRequest.Builder(sender).build(), null);
  }
}
