/*
 * Opens the full-screen preview for the item's search result when it is tapped. If the adapter
 * reports the image is still loading, or its progress code is -3 (protected), a toast is shown
 * instead. To open the preview, it copies the result's metadata and the adapter's imageUrl into
 * one DownloadedImage and wraps it in a one-element list. It then passes that list, with the
 * current downloadProgress, to the intent built by PreviewActivity.Companion.newIntent. Toasts use
 * the shared ToastHelper.toast slot, which cancels the previous one first.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.image.local.model.DownloadedImage;
import app.image.remote.model.SearchResult;
import app.search.ui.RelatedImagesFragment;
import app.ui.databinding.ItemSelectedImageBinding;
import app.util.ToastHelper;

import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class PreviewClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final GalleryAdapter adapter;
    public final ItemSelectedImageBinding binding;
    /**
     * Captured when the listener is built. Its fields fill the DownloadedImage, while the image
     * URL and progress come from the adapter at tap time.
     */
    public final SearchResult searchResult;

    public PreviewClickListener(GalleryAdapter galleryAdapter, FragmentActivity activity, ItemSelectedImageBinding itemSelectedImageBinding, SearchResult searchResult) {
        this.adapter = galleryAdapter;
        this.activity = activity;
        this.binding = itemSelectedImageBinding;
        this.searchResult = searchResult;
    }

    @Override
    public final void onClick(View view) {
        String imageUrl;
        int newToastApi = 0;
        // While downloadFailed is false, the tap shows only the wait-for-loading toast and returns
        // before any preview work.
        if (!this.adapter.downloadFailed) {
            FragmentActivity activity = this.activity;
            String text = this.binding.getRoot().getContext().getString(R.string.wait_image_is_loading);
            Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.wait_image_is_loading)");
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
                return;
            }
            return;
        }

        long progress = this.adapter.downloadProgress;
        // Status code for a protected image; a tap with this progress ends in a toast and opens
        // nothing.
        long protectedState = -3;
        if (progress == protectedState) {
            FragmentActivity activity = this.activity;
            String text = this.binding.getRoot().getContext().getString(R.string.image_is_protected_cannot_preview);
            Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.image_is_protected_cannot_preview)");
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            // The shared toast is cancelled first, so a new message replaces one already on
            // screen.
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = 1;
            }
            // Centering applies only below API level R, where the toast's default view can still
            // be reached.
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
                return;
            }
            return;
        }

        // Beyond this point progress is any value except -3, including codes seen while loading,
        // so the preview opens whatever the download state is.
        RelatedImagesFragment.FragmentHolder fragmentHolder = this.adapter.fragmentHolder;
        SearchResult result = this.searchResult;
        String resultId = result.resultId;
        String photoTitle = result.photoTitle;
        int originalHeight = result.originalHeight;
        int originalWidth = result.originalWidth;
        String resourceUrl = result.resourceUrl;
        String originalFileSize = result.originalSize;
        // The format is taken from the result's getFileExtension() rather than from a stored
        // field.
        String fileFormat = result.getFileExtension();
        String thumbUrl = result.thumbUrl;
        if (this.adapter.downloadProgress == protectedState) {
            imageUrl = this.searchResult.originalUrl;
        } else {
            imageUrl = this.adapter.imageUrl;
            // The adapter's imageUrl is a lateinit field. If it was never set, Kotlin's
            // uninitialized-property exception is thrown and no preview opens.
            if (imageUrl == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageUrl");
                throw null;
            }
        }
        // Arguments follow the constructor's order: id, title, height, width, resource URL, size,
        // format, thumbnail URL, image URL.
        DownloadedImage picture = new DownloadedImage(resultId, photoTitle, originalHeight, originalWidth, resourceUrl, originalFileSize, fileFormat, thumbUrl, imageUrl);
        // Read again at this point and forwarded to newIntent, so the preview gets the progress
        // value as it stands when the intent is built.
        long currentProgress = this.adapter.downloadProgress;
        Intrinsics.checkNotNullParameter(picture, "image");
        Activity fragmentActivity = fragmentHolder.fragment.getActivity();
        // If the fragment is detached, no activity is returned and the tap silently does nothing.
        if (fragmentActivity != null) {
            // Index 0 selects the single entry in the one-element list.
            fragmentActivity.startActivity(PreviewActivity.Companion.newIntent(fragmentActivity, 0,
                    CollectionsKt.arrayListOf(new DownloadedImage[]{picture}), false, currentProgress));
        }
    }
}
