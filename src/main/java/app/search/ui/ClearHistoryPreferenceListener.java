/*
 * Asks for confirmation before the search history is cleared. A click builds an
 * AlertDialogFragment with a title, message, history icon and content colour taken from the
 * settings fragment's resources. It hands the dialog a ClearHistoryCallback, which does the
 * clearing only if the user confirms.
 */
package app.search.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import java.lang.ref.WeakReference;

import app.dialog.AlertDialogFragment;

import uk.cynorio.hd.image.downloader.R;
import uk.cynorio.hd.image.downloader.ui.fragments.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearHistoryPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;

    public ClearHistoryPreferenceListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = this.settingsFragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        FragmentActivity activity = settingsFragment.getActivity();
        // A fragment not attached to an activity gets null here; the click is then ignored but
        // still reported as handled.
        if (activity != null) {
            // The host activity must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(null);
            (builder.alertDialog = new AlertDialogFragment()).activity = new WeakReference<>(appCompatActivity);
            String title = settingsFragment.getString(R.string.clear_search_history);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.clear_search_history)");
            builder.setTitle(title);
            String message = settingsFragment.getString(R.string.sure_to_clear_search_history);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sure_to_clear_search_history)");
            builder.setMessage(message);
            builder.setIconRes(R.drawable.ic_history);
            builder.setTextColor(ContextCompat.getColor(activity, R.color.colorContent));
            builder.setListener(new ClearHistoryCallback(settingsFragment, activity));
            builder.show();
        }
        return true;
    }
}
