/*
 * Screen that binds R.layout.activity_settings, installs its toolbar through setSupportActionBar
 * and, when getSupportActionBar() returns non-null, calls setDisplayHomeAsUpEnabled(true) on it.
 * onSupportNavigateUp() calls the back dispatcher directly and returns true, with no web history
 * step.
 */
package uk.cynorio.hd.image.downloader.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import uk.cynorio.hd.image.downloader.R;
import app.ui.databinding.ActivitySettingsBinding;

public final class SettingsActivity extends AppCompatActivity {

    public ActivitySettingsBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        setSupportActionBar(binding.toolbar);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
