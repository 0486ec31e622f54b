/*
 * Opens a chooser of apps that can send mail to the feedback address when the feature-request
 * preference is clicked. The intent uses ACTION_SENDTO with a mailto URI, so only apps that handle
 * mailto links are offered. The chooser is titled with the request-a-feature string.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import uk.cynorio.hd.image.downloader.R;
import uk.cynorio.hd.image.downloader.ui.fragments.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ContactEmailPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;

    public ContactEmailPreferenceListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.settingsFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getActivity();
        // A detached fragment has no context, so nothing opens, but the click still counts as
        // handled.
        if (context != null) {
            String string = fragment.getString(R.string.pref_request_a_feature_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pref_request_a_feature_title)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(string, "chooserTitle");
            Intrinsics.checkNotNullParameter("feedback@mail.example", "address");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(Intrinsics.stringPlus("mailto:", "feedback@mail.example")));
            intent.putExtra(Intent.EXTRA_SUBJECT, (String) null);
            // Wrapping the intent in createChooser shows the list of apps every time instead of
            // using a remembered default.
            context.startActivity(Intent.createChooser(intent, string));
        }
        return true;
    }
}
