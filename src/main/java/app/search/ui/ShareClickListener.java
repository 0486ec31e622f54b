/*
 * Shares the previewed image through the system chooser. It first resolves a content Uri: from
 * MediaStore for downloaded images, otherwise through FileProvider for a file in the app's temp
 * folder. When a Uri is found, every activity that can handle the send intent gets read access
 * before the chooser opens. When none is found, an operation-failed toast is shown instead.
 */
package app.search.ui;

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
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.util.PrefixFilenameFilter;
import app.util.ToastHelper;
import uk.cynorio.hd.image.downloader.R;

public final class ShareClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    public final FragmentActivity activity;

    public ShareClickListener(PreviewFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        /* If opened from Downloads, fetch Uri using MediaStore */
        Uri uri = null;
        if (fragment.isDownloads) {
            // Above 100, the MediaStore id is imageStatus / 100 with integer division, so a status
            // of 4237 gives id 42.
            if (fragment.imageStatus > 100) {
                uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fragment.imageStatus / 100);
            } else {
                // Otherwise the image id itself must be a decimal number, because Long.parseLong
                // throws NumberFormatException for anything else.
                uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        Long.parseLong(fragment.image.id));
            }
        }
        else {
            /* Else, let FileProvider give us the Uri of the image from File Storage */
            Context context = activity.getApplicationContext();
            String id = fragment.image.id;
            // Files are looked up in the temp subfolder of the app's internal files directory.
            String path = context.getFilesDir().getPath() + "/temp/";
            File directory = new File(path);
            if (!directory.exists()) {
                // The folder is created when missing, so a first share finds it empty rather than
                // absent.
                directory.mkdirs();
            }
            File[] files = new File(path).listFiles(new PrefixFilenameFilter(id));
            // listFiles returns null on an I/O error; that case and an empty result both leave the
            // Uri null, which leads to the failure toast.
            File file = (files == null || files.length == 0) ? null : files[0];
            if (file != null) {
                // FileProvider throws IllegalArgumentException if this authority or the file's
                // location does not match the provider configured for the app.
                uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                        "imagedownloader.hdimagedownloader.hd.image.downloader", file);
            }
        }

        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Besides this flag on the intent, each activity that can handle it gets an explicit
            // read grant below, before the chooser opens.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            for (ResolveInfo info : activity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(Intent.createChooser(intent, fragment.getString(R.string.image_sharing_using)));
        } else {
            Context context = activity.getApplicationContext();
            String text = fragment.getString(R.string.operation_failed);
            // The failure toast uses the shared slot too, cancelling any toast still shown by
            // another listener.
            Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHelper.toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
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
