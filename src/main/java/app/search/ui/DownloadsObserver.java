/*
 * Pushes each observed list of downloaded images into the downloads fragment's adapter. A non-null
 * list, even an empty one, replaces the adapter's contents and redraws them. A null value instead
 * hides rvDownloads and shows tvNoDownloads. The adapter and binding are read from the fragment on
 * every change, so both must be set before the first value arrives, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.search.ui;

import android.view.View;

import java.util.List;

import app.gallery.adapter.DownloadedImagesAdapter;
import app.ui.databinding.FragmentDownloadsBinding;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadsObserver implements Observer {
    public final DownloadsFragment fragment;

    public DownloadsObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        DownloadsFragment downloadsFragment = this.fragment;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
        // unit stays null only when the value was null, and the check below uses that to choose
        // the empty-state branch.
        Unit unit = null;
        if (list != null) {
            DownloadedImagesAdapter downloadedImagesAdapter = downloadsFragment.downloadedImagesAdapter;
            if (downloadedImagesAdapter != null) {
                Intrinsics.checkNotNullParameter(list, "objects");
                // Clearing before addAll leaves the adapter holding exactly the new list. With 3
                // incoming images the adapter ends with those 3, whatever it held before.
                downloadedImagesAdapter.objects.clear();
                downloadedImagesAdapter.objects.addAll(list);
                downloadedImagesAdapter.notifyDataSetChanged();
                unit = Unit.INSTANCE;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("downloadedImagesAdapter");
                throw null;
            }
        }
        if (unit == null) {
            FragmentDownloadsBinding fragmentDownloadsBinding = downloadsFragment.binding;
            if (fragmentDownloadsBinding != null) {
                // The non-null path above does not change the visibility of either view, so once a
                // null value hides the list, a later non-empty list does not show it again from
                // here.
                fragmentDownloadsBinding.rvDownloads.setVisibility(View.GONE);
                FragmentDownloadsBinding fragmentDownloadsBinding2 = downloadsFragment.binding;
                if (fragmentDownloadsBinding2 != null) {
                    fragmentDownloadsBinding2.tvNoDownloads.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
