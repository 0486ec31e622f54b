package app.search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import b.n.a.BackStackRecord;
import b.n.a.FragmentActivity;
import b.n.a.FragmentManager;
import g.i.b.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

/**
 * Home screen click handler that opens a new SearchFragment in lyt_fragment and passes the
 * SearchFragment class name to c.
 */
public final class HomeSearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeSearchClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int defaultValue = HomeFragment.DEFAULT_VALUE;
        Intrinsics.e(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // If the home fragment is detached from its activity, the click does nothing.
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
