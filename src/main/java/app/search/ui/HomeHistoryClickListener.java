package app.search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import b.n.a.BackStackRecord;
import b.n.a.FragmentActivity;
import b.n.a.FragmentManager;
import g.i.b.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

/**
 * Home screen click handler that opens SearchHistoryFragment in lyt_fragment and passes that class
 * name to c.
 */
public final class HomeHistoryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeHistoryClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int defaultValue = HomeFragment.DEFAULT_VALUE;
        Intrinsics.e(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // If the home fragment is detached from its activity, the click is ignored.
        if (activity != null) {
            FragmentManager transactionManager = activity.h();
            if (transactionManager != null) {
                BackStackRecord transaction = new BackStackRecord(transactionManager);
                int containerId = R.id.lyt_fragment;
                Fragment searchHistoryFragment = new SearchHistoryFragment();
                transaction.g(containerId, searchHistoryFragment);
                transaction.c(SearchHistoryFragment.class.getName());
                transaction.i();
            }
        }
    }
}
