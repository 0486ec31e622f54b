/*
 * Swaps the fragment shown in the lyt_fragment container for a new DownloadsFragment when the
 * downloads bar on the home screen is tapped. The transaction is pushed on the back stack under
 * the DownloadsFragment class name, so Back returns to the home fragment.
 */
package app.search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import uk.cynorio.hd.image.downloader.R;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadsBarClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DownloadsBarClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // With no attached activity there is no fragment manager to use, so the tap is ignored.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.lyt_fragment, new DownloadsFragment());
                transaction.addToBackStack(DownloadsFragment.class.getName());
                transaction.commit();
            }
        }
    }
}
