/*
 * Screen that binds R.layout.activity_settings, installs its toolbar through r and, when m()
 * returns non-null, calls m(true) on it. q() calls j.a() directly and returns true, with no web
 * history step.
 */
package uk.cynorio.hd.image.downloader.ui.activities;

import android.os.Bundle;

import b.b.a.l_2;

import b.k.d_2;

import uk.cynorio.hd.image.downloader.R;
import app.ui.databinding.SettingsBinding;

public final class SettingsActivity extends l_2 {

    public SettingsBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = (SettingsBinding) d_2.d(this, R.layout.activity_settings);
        r(binding.toolbar);
        b.b.a.a appBar = m();
        if (appBar != null) {
            appBar.m(true);
        }
    }

    @Override
    public boolean q() {
        j.a();
        return true;
    }
}
