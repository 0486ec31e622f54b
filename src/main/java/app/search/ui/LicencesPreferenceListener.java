/*
 * Opens InfoActivity on its Licences page when a settings preference is clicked. The page is
 * chosen through the launch_mode extra read from InfoActivity.InfoPage.Licences.
 */
package app.search.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import uk.cynorio.hd.image.downloader.ui.activities.InfoActivity;
import uk.cynorio.hd.image.downloader.ui.fragments.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LicencesPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;

    public LicencesPreferenceListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.settingsFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The fragment's host activity is the launching context for the explicit InfoActivity
        // intent.
        Intent intent = new Intent(fragment.getActivity(), InfoActivity.class);
        InfoActivity.InfoPage page = InfoActivity.InfoPage.Licences;
        // Extra value of InfoPage.Licences
        intent.putExtra("launch_mode", page.launchMode);
        fragment.startActivity(intent);
        // True reports the click as handled to the preference framework.
        return true;
    }
}
