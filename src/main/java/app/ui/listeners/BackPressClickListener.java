/*
 * Click listener that makes a tap on its view act like the system Back press by calling
 * MainActivity.onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

public final class BackPressClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public BackPressClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
