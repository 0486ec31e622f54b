/*
 * Shares the item's downloaded image through the system chooser when it is tapped. A content Uri
 * is found in one of two ways. A progress above 200 is divided by 100 to give a MediaStore image
 * id. Otherwise, the first file in the app's files/temp directory accepted by PrefixFilenameFilter
 * for the result id is exposed through FileProvider. Every activity that can receive the send
 * intent is granted read access to that Uri before the chooser opens. A missing Uri, a
 * still-loading image and a protected image each end in a toast through the shared
 * ToastHelper.toast slot.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.image.remote.model.SearchResult;
import app.search.ui.RelatedImagesFragment;
import app.ui.databinding.ItemSelectedImageBinding;
import app.util.PrefixFilenameFilter;
import app.util.ToastHelper;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import uk.cynorio.hd.image.downloader.R;

public final class ShareClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final GalleryAdapter adapter;
    public final ItemSelectedImageBinding binding;

    public ShareClickListener(GalleryAdapter galleryAdapter, FragmentActivity activity, ItemSelectedImageBinding itemSelectedImageBinding) {
        this.adapter = galleryAdapter;
        this.activity = activity;
        this.binding = itemSelectedImageBinding;
    }

    @Override
    public final void onClick(View view) {
        int newToastApi = 0;
        // While downloadFailed is false, the tap only shows the wait-for-loading toast and returns
        // without looking for a file.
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
        long protectedState = -3;
        // Every progress other than -3 goes on to sharing, including values seen while
        // downloading. Whether anything can be sent is then decided by the Uri lookup alone.
        if (progress != protectedState) {
            RelatedImagesFragment.FragmentHolder fragmentHolder = this.adapter.fragmentHolder;
            // Progress values above 100 carry the MediaStore id of the saved image
            long mediaId = 0;
            // Integer division recovers the media id, for example 4200 or 4250 gives 42. Progress
            // of 100 or less, or the 200 that DownloadClickListener sets after a save, leaves 0,
            // which forces the temp-file path.
            if (progress > 200) {
                mediaId = progress / 100;
            }
            // A detached fragment yields no activity; the tap then does nothing and shows no
            // toast.
            Activity fragmentActivity = fragmentHolder.fragment.getActivity();
            if (fragmentActivity != null) {
                Uri uri = null;
                // An id of 0 switches to the copy kept under the app's private files directory.
                if (mediaId <= 0) {
                    Context context = fragmentActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "a.applicationContext");
                    SearchResult searchResult = fragmentHolder.fragment.searchResult;
                    // An unset lateinit searchResult raises Kotlin's uninitialized-property
                    // exception before any file is touched.
                    if (searchResult == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchResult");
                        throw null;
                    }
                    String resultId = searchResult.resultId;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(resultId, "startsWith");
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The path is built as the files directory plus /temp/. The directory is
                    // created only if it is missing, and the result of mkdirs is not checked. A
                    // null listing later just means no file is found.
                    String tempPath = Intrinsics.stringPlus(context.getFilesDir().getPath(), "/temp/");
                    File directory = new File(tempPath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File[] fileArr = new File(tempPath).listFiles(new PrefixFilenameFilter(resultId));
                    // With several matches only the first element is used. File.listFiles does not
                    // define any order, so with several matches which one is shared is not fixed.
                    File file = (fileArr == null || fileArr.length == 0) ? null : fileArr[0];
                    if (file != null) {
                        // FileProvider turns the private file into a content Uri under the
                        // authority given here. getUriForFile throws IllegalArgumentException if
                        // no provider with that authority exists or the file lies outside the
                        // provider's configured paths.
                        uri = FileProvider.getUriForFile(fragmentActivity.getApplicationContext(), "imagedownloader.hdimagedownloader.hd.image.downloader", file);
                    }
                } else {
                    // Example: a progress of 4200 gives id 42, which is appended to the external
                    // images content Uri.
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
                }
                // Cleared only when no Uri was found. Once a Uri exists, the chooser is started
                // and no failure toast follows.
                boolean shared = true;
                if (uri == null) {
                    shared = false;
                } else {
                    Intent photoIntent = new Intent("android.intent.action.SEND");
                    photoIntent.setType("image/*");
                    photoIntent.putExtra("android.intent.extra.STREAM", uri);
                    // setFlags replaces any earlier flags with the read grant, so the receiving
                    // app can open the stream.
                    photoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Each package that can handle the send intent also gets an explicit read
                    // grant on the Uri, in addition to the flag carried by the intent itself.
                    List<ResolveInfo> packages = fragmentActivity.getPackageManager().queryIntentActivities(photoIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    Iterator<ResolveInfo> it = packages.iterator();
                    while (it.hasNext()) {
                        ResolveInfo info = it.next();
                        fragmentActivity.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The chooser is titled with the image_sharing_using string and wraps the send
                    // intent built above.
                    fragmentActivity.startActivity(Intent.createChooser(photoIntent, fragmentActivity.getString(R.string.image_sharing_using)));
                }
                if (!shared) {
                    Context context = fragmentActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "a.applicationContext");
                    // The failure toast is made on the application context, while the loading and
                    // protected toasts use the activity.
                    String text = fragmentActivity.getString(R.string.operation_failed);
                    Intrinsics.checkNotNullExpressionValue(text, "a.getString(R.string.operation_failed)");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(text, "text");
                    Toast previous = ToastHelper.toast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    ToastHelper.toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        newToastApi = 1;
                    }
                    // Centering runs only below API level R, where the toast's default message
                    // view is reachable.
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
        } else {
            // Protected images (-3) are never shared; only a toast explains why.
            FragmentActivity activity = this.activity;
            String text = this.binding.getRoot().getContext().getString(R.string.image_is_protected_cannot_share);
            Intrinsics.checkNotNullExpressionValue(text, "binding.root.context.getString(R.string.image_is_protected_cannot_share)");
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
