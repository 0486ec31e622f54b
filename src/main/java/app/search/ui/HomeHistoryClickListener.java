/*
 * Swaps the fragment shown in the activity's container for a fresh search history screen when the
 * home screen's history control is clicked. The swap is recorded on the back stack, so Back
 * returns to the home screen.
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
 * Home screen click handler that opens SearchHistoryFragment in lyt_fragment and passes that class
 * name to addToBackStack.
 */
public final class HomeHistoryClickListener implements View.OnClickListener {
    /**
     * The FragmentManager is obtained at click time through this fragment's host activity.
     */
    public final HomeFragment fragment;

    public HomeHistoryClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is not attached to an activity returns null here, and the click is then
        // ignored.
        if (activity != null) {
            FragmentManager transactionManager = activity.getSupportFragmentManager();
            if (transactionManager != null) {
                FragmentTransaction transaction = transactionManager.beginTransaction();
                int containerId = R.id.lyt_fragment;
                Fragment searchHistoryFragment = new SearchHistoryFragment();
                transaction.replace(containerId, searchHistoryFragment);
                transaction.addToBackStack(SearchHistoryFragment.class.getName());
                // commit schedules the transaction rather than running it at once. Each click
                // builds a new SearchHistoryFragment and adds a new back stack entry.
                transaction.commit();
            }
        }
    }
}
