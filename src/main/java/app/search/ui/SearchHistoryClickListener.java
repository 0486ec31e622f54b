package app.search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import b.n.a.BackStackRecord;
import b.n.a.FragmentActivity;
import b.n.a.FragmentManager;
import g.i.b.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

/**
 * Click handler on the search history screen that opens a new SearchFragment in lyt_fragment and
 * passes that class name to c.
 */
public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryFragment fragment;

    public SearchHistoryClickListener(SearchHistoryFragment searchHistoryFragment) {
        this.fragment = searchHistoryFragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int initialValue = SearchHistoryFragment.INITIAL_VALUE;
        Intrinsics.e(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // If the fragment is no longer attached to an activity, nothing happens.
        if (activity != null) {
            FragmentManager transactionManager = activity.h();
            if (transactionManager != null) {
                BackStackRecord transaction = new BackStackRecord(transactionManager);
                int containerId = R.id.lyt_fragment;
                Fragment searchFragment = new SearchFragment();
                transaction.g(containerId, searchFragment);
                transaction.c(SearchFragment.class.getName());
                transaction.i();
            }
        }
    }
}
