/*
 * Click listener that opens MainActivity's navigation drawer from the start edge, which is the
 * left in left-to-right layouts and the right in right-to-left ones.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public NavigationClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.binding.drawerLayout.openDrawer(GravityCompat.START);
  }
}
