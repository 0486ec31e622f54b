/*
 * Moves from SplashActivity to MainActivity. It starts the main activity and then finishes the
 * splash, so the splash leaves the back stack and Back does not return to it.
 */
package app.ui.listeners;

import android.content.Intent;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.ui.activities.SplashActivity;

public final class SplashRunnable implements Runnable {
  public final SplashActivity activity;

  public SplashRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }
}
