/*
 * Handles a tap on the download control of a selected-image item by reading the adapter's
 * downloadFailed flag and downloadProgress code. Depending on those, it either shows a status
 * toast or hands the fragment's searchResult to the downloads view model to be saved. Every toast
 * goes through the static ToastHelper.toast slot, which all these listeners share: the previous
 * toast is cancelled before a new one is made, so taps replace messages rather than stack them.
 * After a save is handed over, the adapter's progress is set to 200. That changes what the next
 * tap does here and in ShareClickListener.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.download.save.DownloadsViewModel;
import app.image.remote.model.SearchResult;
import app.search.ui.RelatedImagesFragment;
import app.ui.databinding.ItemSelectedImageBinding;
import app.util.ToastHelper;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;

/**
 * Keeps no state of its own. On each tap it reads the adapter's fields, and after a save it writes
 * downloadProgress back.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    /**
     * Supplies downloadFailed, downloadProgress, thumbnailOnly and fragmentHolder, which are read
     * fresh on every click.
     */
    public final GalleryAdapter adapter;
    public final ItemSelectedImageBinding binding;

    public DownloadClickListener(GalleryAdapter galleryAdapter, FragmentActivity activity, ItemSelectedImageBinding itemSelectedImageBinding) {
        this.adapter = galleryAdapter;
        this.activity = activity;
        this.binding = itemSelectedImageBinding;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 below API level R (30), which turns on the message-centering step in whichever
        // toast branch runs.
        int newToastApi = 0;
        // While downloadFailed is false, the tap only asks the user to wait for the image to load
        // and returns before progress is read.
        if (!this.adapter.downloadFailed) {
            FragmentActivity activity = this.activity;
            // The text is read through the item view's context, while the toast itself is made on
            // the activity.
            String text = this.binding.getRoot().getContext().getString(R.string.wait_image_is_loading);
            Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.wait_image_is_loading)");
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            // Cancelling the shared previous toast first keeps quick repeated taps from queueing
            // several long toasts.
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = 1;
            }
            if (newToastApi == 0) {
                Toast current = ToastHelper.toast;
                View messageView = null;
                // Below API 30 a text toast still exposes its default view, so the platform
                // message TextView is found and centred. A null view or a missing TextView leaves
                // the default alignment.
                if (!(current == null || current.getView() == null)) {
                    messageView = current.getView().findViewById(android.R.id.message);
                }
                TextView textView = (TextView) messageView;
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            Toast shown = ToastHelper.toast;
            if (shown != null) {
                shown.show();
                return;
            }
            return;
        }

        // Progress codes pick the action: above 100 means already saved; 100, -1 and -2 allow a
        // save; -3 means protected. Any other value, such as 50, matches no branch, so the tap
        // does nothing and shows no toast.
        long progress = this.adapter.downloadProgress;
        if (progress > 100) {
            FragmentActivity activity = this.activity;
            String text = this.binding.getRoot().getContext().getString(R.string.image_already_downloaded);
            Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.image_already_downloaded)");
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            // newToastApi only ever moves from 0 to 1, and the branches exclude each other, so each click
            // shows at most one toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = 1;
            }
            if (newToastApi == 0) {
                Toast current = ToastHelper.toast;
                View messageView = null;
                if (!(current == null || current.getView() == null)) {
                    messageView = current.getView().findViewById(android.R.id.message);
                }
                TextView textView = (TextView) messageView;
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            Toast shown = ToastHelper.toast;
            if (shown != null) {
                shown.show();
            }
        } else if (progress == 100 || progress == -1 || progress == -2) {
            RelatedImagesFragment.FragmentHolder fragmentHolder = this.adapter.fragmentHolder;
            boolean thumbnailOnly = this.adapter.thumbnailOnly;
            // A detached fragment yields no activity, and the whole save is skipped, including the
            // progress update. A later tap can therefore still try again.
            Activity fragmentActivity = fragmentHolder.fragment.getActivity();
            if (fragmentActivity != null) {
                SearchResult searchResult = fragmentHolder.fragment.searchResult;
                if (searchResult == null) {
                    // An unset lateinit searchResult raises Kotlin's uninitialized-property
                    // exception, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("searchResult");
                    throw null;
                }
                // When only the thumbnail was fetched, it is saved at thumbnail size. This writes
                // into the fragment's searchResult, so the change stays after this click.
                if (thumbnailOnly) {
                    searchResult.originalHeight = searchResult.thumbHeight;
                    searchResult.originalWidth = searchResult.thumbWidth;
                }
                DownloadsViewModel downloadsViewModel = fragmentHolder.fragment.downloadsViewModel;
                if (downloadsViewModel != null) {
                    // The save is only delegated here, and the success toast is shown as soon as
                    // this call returns.
                    downloadsViewModel.saveToGallery(searchResult);
                    String text = fragmentActivity.getString(R.string.image_downloaded);
                    Intrinsics.checkNotNullExpressionValue(text, "a.getString(R.string.image_downloaded)");
                    Intrinsics.checkNotNullParameter(fragmentActivity, "context");
                    Intrinsics.checkNotNullParameter(text, "text");
                    Toast previous = ToastHelper.toast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    ToastHelper.toast = Toast.makeText(fragmentActivity, text, Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        newToastApi = 1;
                    }
                    if (newToastApi == 0) {
                        Toast current = ToastHelper.toast;
                        View messageView = null;
                        if (!(current == null || current.getView() == null)) {
                            messageView = current.getView().findViewById(android.R.id.message);
                        }
                        TextView textView = (TextView) messageView;
                        if (textView != null) {
                            textView.setGravity(Gravity.CENTER);
                        }
                    }
                    Toast shown = ToastHelper.toast;
                    if (shown != null) {
                        shown.show();
                    }
                } else {
                    // A missing view model throws before downloadProgress is changed, so the state
                    // stays at 100, -1 or -2.
                    Intrinsics.throwUninitializedPropertyAccessException("downloadsViewModel");
                    throw null;
                }
                // Only once the save is handed over. 200 is above 100, so the next tap reports
                // the image as already downloaded.
                this.adapter.downloadProgress = 200;
            }
        } else if (progress == -3) {
            // Protected images (-3) cannot be saved. Only a toast is shown, and progress stays -3.
            FragmentActivity activity = this.activity;
            String text = this.binding.getRoot().getContext().getString(R.string.image_is_protected_cannot_download);
            Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.image_is_protected_cannot_download)");
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = 1;
            }
            if (newToastApi == 0) {
                Toast current = ToastHelper.toast;
                View messageView = null;
                if (!(current == null || current.getView() == null)) {
                    messageView = current.getView().findViewById(android.R.id.message);
                }
                TextView textView = (TextView) messageView;
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            Toast shown = ToastHelper.toast;
            if (shown != null) {
                shown.show();
            }
        }
    }
}
