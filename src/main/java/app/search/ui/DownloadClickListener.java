/*
 * Handles a click on the download control by branching on the fragment's imageStatus. Values above
 * 100 only report that the image is already downloaded. For 100, -1 and -2, the image's id, title
 * and size are copied into a SearchResult, passed to the downloads view model's saveToGallery, and
 * confirmed with a toast. For -3, a message says the image is protected. Any other value, such as
 * 0 or 50, does nothing. Every message goes through the shared ToastHelper.toast slot, cancelling
 * whatever toast was shown before.
 */
package app.search.ui;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.image.remote.model.SearchResult;
import app.util.ToastHelper;
import uk.cynorio.hd.image.downloader.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    public final FragmentActivity activity;

    public DownloadClickListener(PreviewFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The test is strictly greater than 100: a status of exactly 100 falls to the save branch
        // below, while 101 lands here.
        if (fragment.imageStatus > 100) {
            String text = fragment.getString(R.string.image_already_downloaded);
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            // The default toast view can only be reached below API 30
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast created = ToastHelper.toast;
                View message = null;
                if (created != null) {
                    View toastView = created.getView();
                    if (toastView != null) {
                        message = toastView.findViewById(android.R.id.message);
                    }
                }
                TextView messageText = (TextView) message;
                if (messageText != null) {
                    messageText.setGravity(Gravity.CENTER);
                }
            }
            // The toast is read back from the shared field before showing, so this shows the one
            // made just above.
            Toast current = ToastHelper.toast;
            if (current != null) {
                current.show();
            }
        } else if (fragment.imageStatus == 100 || fragment.imageStatus == -1
                || fragment.imageStatus == -2) {
            // Only the id, title and both dimensions are filled in below; the other fields keep
            // the values passed to this constructor.
            SearchResult result = new SearchResult("", "",
                    0, 0,
                    "", "",
                    0, 0,
                    "", "",
                    "");
            result.resultId = fragment.image.id;
            result.photoTitle = fragment.image.title;
            // The image's height and width are copied into the original-size fields.
            result.originalHeight = fragment.image.height;
            result.originalWidth = fragment.image.width;

            // The success toast is shown right after this call returns, without checking any
            // result from it.
            fragment.downloadsViewModel.saveToGallery(result);

            String text = fragment.getString(R.string.image_downloaded);
            // Cancelling first keeps toasts from queueing up when the button is tapped repeatedly.
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            // The default toast view can only be reached below API 30
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast created = ToastHelper.toast;
                View message = null;
                if (created != null) {
                    View toastView = created.getView();
                    if (toastView != null) {
                        message = toastView.findViewById(android.R.id.message);
                    }
                }
                TextView messageText = (TextView) message;
                // Centring applies only when the default toast view and its message TextView are
                // both present; otherwise the toast shows as made.
                if (messageText != null) {
                    messageText.setGravity(Gravity.CENTER);
                }
            }
            Toast current = ToastHelper.toast;
            if (current != null) {
                current.show();
            }
        } else if (fragment.imageStatus == -3) {
            // A status of -3 shows only the protected-image message and saves nothing.
            String text = fragment.getString(R.string.image_is_protected_cannot_download);
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
            // The default toast view can only be reached below API 30
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Toast created = ToastHelper.toast;
                View message = null;
                if (created != null) {
                    View toastView = created.getView();
                    if (toastView != null) {
                        message = toastView.findViewById(android.R.id.message);
                    }
                }
                TextView messageText = (TextView) message;
                if (messageText != null) {
                    messageText.setGravity(Gravity.CENTER);
                }
            }
            Toast current = ToastHelper.toast;
            if (current != null) {
                current.show();
            }
        }
    }
}
