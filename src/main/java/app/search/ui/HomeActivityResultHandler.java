/*
 * Applies the result of an activity launched from the home screen. On RESULT_OK, the indices
 * listed under "deleted_images_indices" are removed from the home fragment's
 * DownloadedImagesAdapter and the list is redrawn in full. A cancelled result, a missing Intent or
 * extra, or an empty list changes nothing.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.gallery.adapter.DownloadedImagesAdapter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public HomeActivityResultHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Any other result code, such as RESULT_CANCELED after Back, falls through with no change.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            ArrayList<Integer> list;
            if (intent == null) {
                list = null;
            } else {
                list = intent.getIntegerArrayListExtra("deleted_images_indices");
            }
            // A null or empty list skips both the removal and the redraw.
            if (list != null && !list.isEmpty()) {
                DownloadedImagesAdapter downloadedImagesAdapter = homeFragment.downloadedImagesAdapter;
                if (downloadedImagesAdapter != null) {
                    // The indices go to removeItems as received, and the redraw follows so the
                    // rows match the shortened list.
                    downloadedImagesAdapter.removeItems(list);
                    RecyclerView.Adapter adapter = homeFragment.downloadedImagesAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("downloadedImagesAdapter");
                        throw null;
                    }
                } else {
                    // The Kotlin runtime throws UninitializedPropertyAccessException here when the
                    // adapter field is null, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("downloadedImagesAdapter");
                    throw null;
                }
            }
        }
    }
}
