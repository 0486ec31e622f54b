/*
 * Opens a details dialog for the search result held by the adapter's fragment when a gallery item
 * is clicked. onClick walks from the owning GalleryAdapter to its fragment holder and takes the
 * fragment's activity and search result. It then fills a DetailsDialog.Builder with a title, a
 * text colour and five label/value rows, sets a NoOpDialogCallback as the dismiss listener, and
 * shows the dialog. The builder's dialog is created right after the builder, because every later
 * step writes through builder.detailsDialog.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.dialog.DetailsDialog;
import app.image.remote.model.SearchResult;
import app.search.ui.NoOpDialogCallback;
import app.search.ui.RelatedImagesFragment;

import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;

public final class DetailsClickListener implements View.OnClickListener {
    /**
     * Adapter whose fragment holder supplies both the fragment's activity and its search result.
     */
    public final GalleryAdapter owner;

    @Override
    public final void onClick(View view) {
        GalleryAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        RelatedImagesFragment.FragmentHolder fragmentHolder = owner.fragmentHolder;
        Activity activity = fragmentHolder.fragment.getActivity();
        // A detached fragment has no activity, so the click is ignored without any dialog or
        // error.
        if (activity != null) {
            SearchResult searchResult = fragmentHolder.fragment.searchResult;
            // A null searchResult ends in throwUninitializedPropertyAccessException, so the
            // fragment must have its result set before any click reaches here.
            if (searchResult != null) {
                // The cast requires the host to be an AppCompatActivity; any other activity type
                // throws ClassCastException.
                AppCompatActivity hostActivity = (AppCompatActivity) activity;
                Intrinsics.checkNotNullParameter(hostActivity, "activity");
                DetailsDialog.Builder builder = new DetailsDialog.Builder(null);
                builder.detailsDialog = new DetailsDialog();
                // builder.detailsDialog was just assigned and nothing before the first addRow touches it,
                // so the null checks up to the text colour always pass.
                DetailsDialog detailsDialog = builder.detailsDialog;
                if (detailsDialog != null) {
                    // The activity is held through a WeakReference, so the dialog object does not
                    // keep the activity reachable on its own.
                    detailsDialog.activity = new WeakReference<>(hostActivity);
                    DetailsDialog detailsDialog2 = builder.detailsDialog;
                    if (detailsDialog2 != null) {
                        detailsDialog2.linearLayouts = new ArrayList<>();
                        String title = activity.getString(R.string.details);
                        Intrinsics.checkNotNullExpressionValue(title, "a.getString(R.string.details)");
                        Intrinsics.checkNotNullParameter(title, "title");
                        DetailsDialog detailsDialog3 = builder.detailsDialog;
                        if (detailsDialog3 != null) {
                            detailsDialog3.title = title;
                            int textColor = ContextCompat.getColor(activity, R.color.colorContent);
                            DetailsDialog detailsDialog4 = builder.detailsDialog;
                            if (detailsDialog4 != null) {
                                detailsDialog4.textColor = textColor;
                                // Rows are added in display order: title, resource host, size,
                                // file format, then resolution.
                                builder.addRow(activity.getString(R.string.title), searchResult.photoTitle);
                                builder.addRow(activity.getString(R.string.resource), searchResult.resourceHost);
                                builder.addRow(activity.getString(R.string.size), searchResult.originalSize);
                                builder.addRow(activity.getString(R.string.format), searchResult.getFileExtension());
                                // Resolution is built by concatenation, e.g. width 1920 and height
                                // 1080 give "1920 x 1080".
                                builder.addRow(activity.getString(R.string.resolution), searchResult.originalWidth + " x " + searchResult.originalHeight);
                                NoOpDialogCallback noOpDialogCallback = new NoOpDialogCallback();
                                DetailsDialog detailsDialog5 = builder.detailsDialog;
                                if (detailsDialog5 != null) {
                                    detailsDialog5.dismissListener = noOpDialogCallback;
                                    // The dismiss listener is set before show, so it is in place
                                    // for the whole time the dialog is visible.
                                    builder.show();
                                    return;
                                }
                                // Unreachable in practice, since builder.detailsDialog is never
                                // cleared between its assignment and this point.
                                Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("detailsDialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("searchResult");
            throw null;
        }
    }

    public DetailsClickListener(GalleryAdapter galleryAdapter) {
        this.owner = galleryAdapter;
    }
}
