/*
 * Handles the result that a launched activity returns to the downloads screen. When the result
 * code is RESULT_OK and the Intent holds a non-empty integer list under "deleted_images_indices",
 * those entries are removed from the fragment's DownloadedImagesAdapter and the whole list is
 * redrawn. Any other result code, a missing Intent or extra, or an empty list leaves the adapter
 * as it was.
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

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * The adapter is read through this fragment only when a result arrives, so it has to be set by
     * then, not when the handler is built.
     */
    public final DownloadsFragment fragment;

    public ActivityResultHandler(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadsFragment downloadsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            ArrayList<Integer> list;
            if (intent == null) {
                list = null;
            } else {
                list = intent.getIntegerArrayListExtra("deleted_images_indices");
            }
            // A null list and an empty list both skip the update, so a RESULT_OK with nothing
            // deleted causes no redraw.
            if (list != null && !list.isEmpty()) {
                DownloadedImagesAdapter downloadedImagesAdapter = downloadsFragment.downloadedImagesAdapter;
                if (downloadedImagesAdapter != null) {
                    // removeItems runs before the notify so that the full redraw sees the
                    // shortened list.
                    downloadedImagesAdapter.removeItems(list);
                    RecyclerView.Adapter adapter = downloadsFragment.downloadedImagesAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        // Reached only when the adapter field is null. The Kotlin runtime throws
                        // UninitializedPropertyAccessException here, so the throw below never
                        // runs.
                        Intrinsics.throwUninitializedPropertyAccessException("downloadedImagesAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadedImagesAdapter");
                    throw null;
                }
            }
        }
    }
}
