/*
 * Relays fragment back-stack changes to the fragment that currently sits in MainActivity's
 * lyt_fragment container. Only a SearchFragment or a HomeFragment receives the notice, through its
 * own onBackStackChanged.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import app.search.ui.HomeFragment;
import app.search.ui.SearchFragment;

import uk.cynorio.hd.image.downloader.R;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        // Only the fragment now in the container is notified; fragments further down the back
        // stack are not.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
        if (fragment != null) {
            // An empty container or any other fragment type is ignored.
            if (fragment instanceof SearchFragment) {
                ((SearchFragment) fragment).onBackStackChanged();
            } else if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).onBackStackChanged();
            }
        }
    }
}
