package app.ui.listeners;

import android.view.View;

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
    // 8388611 is Gravity.START
    View drawerView = drawerLayout.e(8388611);
    // A layout without a start-edge drawer makes every click throw, rather than doing nothing.
    if (drawerView == null) {
      throw new IllegalArgumentException(new StringBuilder("No drawer view found with gravity ")
          .append(DrawerLayout.j(8388611)).toString());
    }
    drawerLayout.p(drawerView, true);
  }
}
