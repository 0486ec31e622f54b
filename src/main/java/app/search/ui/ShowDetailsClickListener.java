/*
 * Opens a details dialog for the image shown in PreviewFragment when its details control is
 * tapped. It builds a DetailsDialog through its Builder and sets the title, the text colour and an
 * EmptyDialogListener. It then adds label and value rows: title and resolution always, and source,
 * size and format only when none of those three is blank. The fragment's image field must be set
 * before the tap, or an UninitializedPropertyAccessException is thrown.
 */
package app.search.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.dialog.DetailsDialog;
import app.image.local.model.DownloadedImage;

import uk.cynorio.hd.image.downloader.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShowDetailsClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;

    public ShowDetailsClickListener(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onClick(View view) {
        PreviewFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the tap does nothing.
        if (activity != null) {
            // The host must be an AppCompatActivity for this cast to succeed.
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
            DetailsDialog.Builder builder = new DetailsDialog.Builder(null);
            (builder.detailsDialog = new DetailsDialog()).activity = new WeakReference<>(appCompatActivity);
            DetailsDialog dialog = builder.detailsDialog;
            // This check, like the identical ones below, throws only if the builder's dialog field
            // is null; that field was assigned just above.
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                throw null;
            }
            // The dialog gets a fresh, empty list before any row is added.
            dialog.linearLayouts = new ArrayList<>();
            String title = fragment.getString(R.string.details);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.details)");
            Intrinsics.checkNotNullParameter(title, "title");
            dialog = builder.detailsDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                throw null;
            }
            dialog.title = title;
            // The colour is resolved against the activity, so it follows that activity's theme.
            int color = ContextCompat.getColor(activity, R.color.colorContent);
            dialog = builder.detailsDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                throw null;
            }
            dialog.textColor = color;
            String titleLabel = fragment.getString(R.string.title);
            // The image is read again from the fragment before each use, and every read throws if
            // the field has not been set.
            DownloadedImage image = fragment.image;
            if (image == null) {
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
            builder.addRow(titleLabel, image.title);
            String resolutionLabel = fragment.getString(R.string.resolution);
            // The resolution is built as the width, then " x ", then the height; for an image 1920
            // wide and 1080 high, the row reads 1920 x 1080.
            StringBuilder resolution = new StringBuilder();
            image = fragment.image;
            if (image == null) {
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
            StringBuilder resolutionWithWidth = resolution.append(image.width).append(" x ");
            image = fragment.image;
            if (image == null) {
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
            builder.addRow(resolutionLabel, resolutionWithWidth.append(image.height).toString());
            EmptyDialogListener callback = new EmptyDialogListener();
            dialog = builder.detailsDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                throw null;
            }
            dialog.dismissListener = callback;
            image = fragment.image;
            if (image == null) {
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
            // Source, size and format are listed only when all three are known
            if (!StringsKt.isBlank(image.resource)) {
                image = fragment.image;
                if (image == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("image");
                    throw null;
                }
                if (!StringsKt.isBlank(image.size)) {
                    image = fragment.image;
                    if (image == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("image");
                        throw null;
                    }
                    // With all three values present, the rows are added in the order source, size,
                    // format. A single blank value, such as an empty or all-space size, drops all
                    // three rows.
                    if (!StringsKt.isBlank(image.format)) {
                        String resourceLabel = fragment.getString(R.string.resource);
                        image = fragment.image;
                        if (image == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("image");
                            throw null;
                        }
                        builder.addRow(resourceLabel, image.resource);
                        String sizeLabel = fragment.getString(R.string.size);
                        image = fragment.image;
                        if (image == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("image");
                            throw null;
                        }
                        builder.addRow(sizeLabel, image.size);
                        String formatLabel = fragment.getString(R.string.format);
                        image = fragment.image;
                        if (image == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("image");
                            throw null;
                        }
                        builder.addRow(formatLabel, image.format);
                    }
                }
            }
            // show is called last, once every row and setting is in place on the dialog.
            builder.show();
        }
    }
}
