/*
 * Opens the search screen from the home screen by replacing whatever fills the activity's
 * container with a new SearchFragment. The change goes on the back stack, so Back pops it and
 * brings the home screen back.
 */
package app.search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

/**
 * Home screen click handler that opens a new SearchFragment in lyt_fragment and passes the
 * SearchFragment class name to addToBackStack.
 */
public final class HomeSearchClickListener implements View.OnClickListener {
    /**
     * The host activity, and through it the FragmentManager, is reached through this fragment when
     * the click happens.
     */
    public final HomeFragment fragment;

    public HomeSearchClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // While the fragment is detached, getActivity returns null and the click does nothing.
        if (activity != null) {
            FragmentManager transactionManager = activity.getSupportFragmentManager();
            if (transactionManager != null) {
                FragmentTransaction transaction = transactionManager.beginTransaction();
                int containerId = R.id.lyt_fragment;
                Fragment searchFragment = new SearchFragment();
                transaction.replace(containerId, searchFragment);
                transaction.addToBackStack(SearchFragment.class.getName());
                // The transaction is scheduled, not run immediately. Every click creates its own
                // SearchFragment and back stack entry.
                transaction.commit();
            }
        }
    }
}
