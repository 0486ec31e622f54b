package app.search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import b.n.a.BackStackRecord;
import b.n.a.FragmentActivity;
import b.n.a.FragmentManager;
import g.i.b.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

/**
 * Click handler that opens a new SearchFragment in the lyt_fragment container of the host activity
 * and passes the SearchFragment class name to c.
 */
public final class NavigateToSearchListener implements View.OnClickListener {
    public final DownloadsFragment fragment;

    public NavigateToSearchListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onClick(View v) {
        DownloadsFragment downloadsFragment = this.fragment;
        int initialValue = DownloadsFragment.INITIAL_VALUE;
        Intrinsics.e(downloadsFragment, "this$0");
        FragmentActivity activity = downloadsFragment.getActivity();
        // If the fragment is no longer attached to an activity, the click does nothing.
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
