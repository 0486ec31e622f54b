/*
 * Replaces whatever fragment fills lyt_fragment with a new SearchFragment when the search bar on
 * the home screen is tapped. The transaction goes on the back stack under SearchFragment's name,
 * so Back brings the home screen back.
 */
package app.search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import uk.cynorio.hd.image.downloader.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBarClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SearchBarClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // If the fragment is already detached, the tap does nothing.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.lyt_fragment, new SearchFragment());
                transaction.addToBackStack(SearchFragment.class.getName());
                // commit schedules the swap to run on the main thread shortly afterward, not
                // immediately.
                transaction.commit();
            }
        }
    }
}
