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
import app.ui.databinding.ActivityDetailsBinding;
import app.util.ToastHelper;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;

/**
 * Saves the item's search result through the fragment's DownloadsViewModel, after checking the
 * adapter's download state.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final GalleryAdapter adapter;
    public final ActivityDetailsBinding binding;

    public DownloadClickListener(GalleryAdapter galleryAdapter, FragmentActivity activity, ActivityDetailsBinding activityDetailsBinding) {
        this.adapter = galleryAdapter;
        this.activity = activity;
        this.binding = activityDetailsBinding;
    }

    @Override
    public final void onClick(View view) {
        int newToastApi = 0;
        // False here means the image is still loading, and nothing is saved until it changes.
        if (!this.adapter.downloadFailed) {
            FragmentActivity activity = this.activity;
            String string = this.binding.getRoot().getContext().getString(R.string.wait_image_is_loading);
            Intrinsics.checkNotNullExpressionValue(string, "binding.root.context.getString(R.string.wait_image_is_loading)");
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(string, "text");
            Toast toast = ToastHelper.toast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity, string, Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = 1;
            }
            if (newToastApi == 0) {
                Toast toast2 = ToastHelper.toast;
                View findViewById = null;
                if (!(toast2 == null || toast2.getView() == null)) {
                    findViewById = toast2.getView().findViewById(android.R.id.message);
                }
                TextView textView = (TextView) findViewById;
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            Toast toast3 = ToastHelper.toast;
            if (toast3 != null) {
                toast3.show();
                return;
            }
            return;
        }

        // Only 100, -1 and -2 allow a save. A value above 100 or -3 gets a refusal message, and
        // any other value, such as 50, falls through with no message.
        long progress = this.adapter.downloadProgress;
        // Values above 100 mean the image is already saved. ShareClickListener reads them as the
        // media id times 100, for example 4200 for id 42.
        if (progress > 100) {
            FragmentActivity activity2 = this.activity;
            String string2 = this.binding.getRoot().getContext().getString(R.string.image_already_downloaded);
            Intrinsics.checkNotNullExpressionValue(string2, "binding.root.context.getString(R.string.image_already_downloaded)");
            Intrinsics.checkNotNullParameter(activity2, "context");
            Intrinsics.checkNotNullParameter(string2, "text");
            Toast toast4 = ToastHelper.toast;
            if (toast4 != null) {
                toast4.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity2, string2, Toast.LENGTH_LONG);
            // i only ever moves from 0 to 1, and the branches exclude each other, so each click
            // shows at most one toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = 1;
            }
            if (newToastApi == 0) {
                Toast toast5 = ToastHelper.toast;
                View findViewById2 = null;
                if (!(toast5 == null || toast5.getView() == null)) {
                    findViewById2 = toast5.getView().findViewById(android.R.id.message);
                }
                TextView textView2 = (TextView) findViewById2;
                if (textView2 != null) {
                    textView2.setGravity(Gravity.CENTER);
                }
            }
            Toast toast6 = ToastHelper.toast;
            if (toast6 != null) {
                toast6.show();
            }
        } else if (progress == 100 || progress == -1 || progress == -2) {
            RelatedImagesFragment.FragmentHolder fragmentHolder = this.adapter.fragmentHolder;
            boolean isChecked = this.adapter.isChecked;
            Activity fragmentActivity = fragmentHolder.fragment.getActivity();
            if (fragmentActivity != null) {
                SearchResult searchResult = fragmentHolder.fragment.searchResult;
                if (searchResult == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchResult");
                    throw null;
                }
                // Checked items are saved at thumbnail size. This writes into the fragment's
                // searchResult, so the change stays after this click.
                if (isChecked) {
                    searchResult.originalHeight = searchResult.thumbHeight;
                    searchResult.originalWidth = searchResult.thumbWidth;
                }
                DownloadsViewModel downloadsViewModel = fragmentHolder.fragment.downloadsViewModel;
                // A missing view model throws NullPointerException, after the dimensions above
                // have already been changed.
                if (downloadsViewModel != null) {
                    downloadsViewModel.saveToGallery(searchResult);
                    // The downloaded toast follows right after the request is handed over and does
                    // not wait for the save to finish.
                    String string3 = fragmentActivity.getString(R.string.image_downloaded);
                    Intrinsics.checkNotNullExpressionValue(string3, "a.getString(R.string.image_downloaded)");
                    Intrinsics.checkNotNullParameter(fragmentActivity, "context");
                    Intrinsics.checkNotNullParameter(string3, "text");
                    Toast toast7 = ToastHelper.toast;
                    if (toast7 != null) {
                        toast7.cancel();
                    }
                    ToastHelper.toast = Toast.makeText(fragmentActivity, string3, Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        newToastApi = 1;
                    }
                    if (newToastApi == 0) {
                        Toast toast8 = ToastHelper.toast;
                        View findViewById3 = null;
                        if (!(toast8 == null || toast8.getView() == null)) {
                            findViewById3 = toast8.getView().findViewById(android.R.id.message);
                        }
                        TextView textView3 = (TextView) findViewById3;
                        if (textView3 != null) {
                            textView3.setGravity(Gravity.CENTER);
                        }
                    }
                    Toast toast9 = ToastHelper.toast;
                    if (toast9 != null) {
                        toast9.show();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadsViewModel");
                    throw null;
                }
                // Only once the save is handed over. 200 is above 100, so the next tap reports
                // the image as already downloaded.
                this.adapter.downloadProgress = 200;
            }
        } else if (progress == -3) {
            // -3 marks a protected image that cannot be downloaded.
            FragmentActivity activity3 = this.activity;
            String string4 = this.binding.getRoot().getContext().getString(R.string.image_is_protected_cannot_download);
            Intrinsics.checkNotNullExpressionValue(string4, "binding.root.context.getString(R.string.image_is_protected_cannot_download)");
            Intrinsics.checkNotNullParameter(activity3, "context");
            Intrinsics.checkNotNullParameter(string4, "text");
            Toast toast10 = ToastHelper.toast;
            if (toast10 != null) {
                toast10.cancel();
            }
            ToastHelper.toast = Toast.makeText(activity3, string4, Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = 1;
            }
            if (newToastApi == 0) {
                Toast toast11 = ToastHelper.toast;
                View findViewById4 = null;
                if (!(toast11 == null || toast11.getView() == null)) {
                    findViewById4 = toast11.getView().findViewById(android.R.id.message);
                }
                TextView textView4 = (TextView) findViewById4;
                if (textView4 != null) {
                    textView4.setGravity(Gravity.CENTER);
                }
            }
            Toast toast12 = ToastHelper.toast;
            if (toast12 != null) {
                toast12.show();
            }
        }
    }
}
