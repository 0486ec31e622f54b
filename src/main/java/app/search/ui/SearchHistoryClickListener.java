/*
 * Opens the search screen from the search history screen by replacing the contents of the
 * activity's container with a new SearchFragment. The change is added to the back stack, so Back
 * returns to the history list.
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
 * Click handler on the search history screen that opens a new SearchFragment in lyt_fragment and
 * passes that class name to addToBackStack.
 */
public final class SearchHistoryClickListener implements View.OnClickListener {
    /**
     * The history fragment through which the host activity and its FragmentManager are reached at
     * click time.
     */
    public final SearchHistoryFragment fragment;

    public SearchHistoryClickListener(SearchHistoryFragment searchHistoryFragment) {
        this.fragment = searchHistoryFragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // A fragment without an activity gives null here, and the click then performs no
        // transaction.
        if (activity != null) {
            FragmentManager transactionManager = activity.getSupportFragmentManager();
            if (transactionManager != null) {
                FragmentTransaction transaction = transactionManager.beginTransaction();
                int containerId = R.id.lyt_fragment;
                Fragment searchFragment = new SearchFragment();
                transaction.replace(containerId, searchFragment);
                transaction.addToBackStack(SearchFragment.class.getName());
                // commit only schedules the transaction. Each click creates its own SearchFragment
                // and pushes another back stack entry.
                transaction.commit();
            }
        }
    }
}
