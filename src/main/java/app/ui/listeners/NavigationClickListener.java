package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/**
 * Click handler that acts on the start-edge drawer of MainActivity's drawer layout.
 */
public final class NavigationClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public NavigationClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    DrawerLayout drawerLayout = activity.binding.drawerLayout;
    // A layout without a start-edge drawer makes every click throw, rather than doing nothing.
    drawerLayout.openDrawer(GravityCompat.START);
  }
}
