/*
 * Opens the search screen from the downloads screen by replacing the activity container's current
 * fragment with a new SearchFragment. The replacement is recorded on the back stack, so pressing
 * Back returns to the downloads screen.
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
 * Click handler that opens a new SearchFragment in the lyt_fragment container of the host activity
 * and passes the SearchFragment class name to addToBackStack.
 */
public final class NavigateToSearchListener implements View.OnClickListener {
    /**
     * The downloads fragment whose host activity supplies the FragmentManager each time a click
     * arrives.
     */
    public final DownloadsFragment fragment;

    public NavigateToSearchListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onClick(View v) {
        DownloadsFragment downloadsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
        FragmentActivity activity = downloadsFragment.getActivity();
        // getActivity is null once the fragment is detached, and the click is then dropped without
        // any transaction.
        if (activity != null) {
            FragmentManager transactionManager = activity.getSupportFragmentManager();
            if (transactionManager != null) {
                FragmentTransaction transaction = transactionManager.beginTransaction();
                int containerId = R.id.lyt_fragment;
                Fragment searchFragment = new SearchFragment();
                transaction.replace(containerId, searchFragment);
                transaction.addToBackStack(SearchFragment.class.getName());
                // commit only schedules the change to run later on the main thread. Repeated
                // clicks each add a new SearchFragment and a new back stack entry.
                transaction.commit();
            }
        }
    }
}
