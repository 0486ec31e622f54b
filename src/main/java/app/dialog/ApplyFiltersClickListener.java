/*
 * Handles the apply button of the search filters dialog. It reads the seven spinner selections
 * into the dialog's SearchFilters, passes the filters and the raw positions to the dialog's
 * FiltersListener, shows a confirmation toast and dismisses. Each spinner position indexes the
 * values() array of its matching enum, so each spinner's entries must be in the same order as that
 * enum's constants. The toast goes through the shared ToastHelper.toast slot, which cancels
 * whatever toast was last shown from there.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.databinding.DialogSearchFiltersBinding;
import app.image.remote.model.SearchFilters;
import app.util.ToastHelper;

import java.util.ArrayList;

import uk.cynorio.hd.image.downloader.R;

public final class ApplyFiltersClickListener implements View.OnClickListener {
    /**
     * Supplies the listener, binding and searchFilters; if binding is not set, each access throws
     * UninitializedPropertyAccessException.
     */
    public final SearchFiltersDialog dialog;
    /**
     * Only its application context is used, to build the toast.
     */
    public final AppCompatActivity activity;

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$a");
        final SearchFiltersDialog.FiltersListener listener = dialog.listener;
        // With no listener, nothing is read or stored and no toast appears, but the dialog is
        // still dismissed below.
        if (listener != null) {
            // Collects the selected positions in a fixed order: license, colour, size, aspect
            // ratio, time, type, file format. The listener gets seven entries it can read by
            // index.
            final ArrayList<Integer> list = new ArrayList<>();
            final SearchFilters current = dialog.searchFilters;
            SearchFilters searchFilters;
            // A missing filters object is replaced by a new SearchFilters and stored back on the
            // dialog, so later reads see the same instance the listener receives.
            if (current == null) {
                searchFilters = new SearchFilters(null, null, null, null, null, null, null, null, false, null, 1023);
            }
            else {
                searchFilters = current;
            }
            dialog.searchFilters = searchFilters;
            final SearchFilters.ImageLicense[] imageLicenses = SearchFilters.ImageLicense.values();
            DialogSearchFiltersBinding binding;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Example: with the license spinner on its third entry, position 2 selects
            // ImageLicense.values()[2], and 2 becomes the first entry of the list. A position of
            // -1, which a Spinner reports when nothing is selected, throws
            // ArrayIndexOutOfBoundsException, and so does a spinner with more entries than the
            // enum has constants.
            final SearchFilters.ImageLicense license = imageLicenses[binding.spnLicense.getSelectedItemPosition()];
            Intrinsics.checkNotNullParameter(license, "<set-?>");
            // The dialog's SearchFilters is changed in place, not copied, so any other holder of
            // that object sees the new values too.
            searchFilters.license = license;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            list.add(binding.spnLicense.getSelectedItemPosition());
            final SearchFilters.ImageColor[] imageColors = SearchFilters.ImageColor.values();
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SearchFilters.ImageColor color = imageColors[binding.spnColor.getSelectedItemPosition()];
            Intrinsics.checkNotNullParameter(color, "<set-?>");
            searchFilters.color = color;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            list.add(binding.spnColor.getSelectedItemPosition());
            final SearchFilters.ImageSize[] imageSizes = SearchFilters.ImageSize.values();
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SearchFilters.ImageSize size = imageSizes[binding.spnSize.getSelectedItemPosition()];
            Intrinsics.checkNotNullParameter(size, "<set-?>");
            searchFilters.size = size;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            list.add(binding.spnSize.getSelectedItemPosition());
            final SearchFilters.ImageAspect[] imageAspects = SearchFilters.ImageAspect.values();
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SearchFilters.ImageAspect aspectRatio = imageAspects[binding.spnAspectRatio.getSelectedItemPosition()];
            Intrinsics.checkNotNullParameter(aspectRatio, "<set-?>");
            searchFilters.aspectRatio = aspectRatio;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            list.add(binding.spnAspectRatio.getSelectedItemPosition());
            final SearchFilters.ImageTime[] imageTimes = SearchFilters.ImageTime.values();
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SearchFilters.ImageTime time = imageTimes[binding.spnTime.getSelectedItemPosition()];
            Intrinsics.checkNotNullParameter(time, "<set-?>");
            searchFilters.time = time;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            list.add(binding.spnTime.getSelectedItemPosition());
            final SearchFilters.ImageType[] imageTypes = SearchFilters.ImageType.values();
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SearchFilters.ImageType type = imageTypes[binding.spnType.getSelectedItemPosition()];
            Intrinsics.checkNotNullParameter(type, "<set-?>");
            searchFilters.type = type;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            list.add(binding.spnType.getSelectedItemPosition());
            final SearchFilters.ImageFileFormat[] imageFileFormats = SearchFilters.ImageFileFormat.values();
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SearchFilters.ImageFileFormat fileFormat = imageFileFormats[binding.spnFileFormat.getSelectedItemPosition()];
            Intrinsics.checkNotNullParameter(fileFormat, "<set-?>");
            searchFilters.fileFormat = fileFormat;
            if ((binding = dialog.binding) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            list.add(binding.spnFileFormat.getSelectedItemPosition());
            // Called before the toast and the dismissal, with the same object that is now stored
            // in dialog.searchFilters.
            listener.onApply(searchFilters, list);
            final Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
            final String text = dialog.getString(R.string.search_filters_applied);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.search_filters_applied)");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            // Cancelling the previous toast from the shared slot keeps rapid taps from queuing
            // several toasts one after another.
            final Toast previous = ToastHelper.toast;
            if (previous != null) {
                previous.cancel();
            }
            // The new toast takes the old one's place in the static slot, so the next caller using
            // this slot can cancel it.
            ToastHelper.toast = Toast.makeText(applicationContext, text, Toast.LENGTH_LONG);
            boolean newToastApi;
            // Build.VERSION_CODES.R is API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                newToastApi = true;
            }
            else {
                newToastApi = false;
            }
            // custom toast views are only available below API 30
            if (!newToastApi) {
                final Toast latest = ToastHelper.toast;
                View messageView = null;
                if (latest != null) {
                    final View toastView = latest.getView();
                    if (toastView != null) {
                        messageView = toastView.findViewById(android.R.id.message);
                    }
                }
                // If either the toast view or its message TextView is missing, the value stays
                // null and the text keeps its default gravity.
                final TextView textView = (TextView)messageView;
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            final Toast shown = ToastHelper.toast;
            if (shown != null) {
                shown.show();
            }
        }
        // Dismissal runs on every click, whether or not a listener was told. The state-loss
        // variant does not throw if the activity has already saved its state.
        dialog.dismissAllowingStateLoss();
    }

    public ApplyFiltersClickListener(final SearchFiltersDialog dialog, final AppCompatActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
