/*
 * Start screen that binds R.layout.activity_splash and fills contentText with the formatted
 * version string. After a one-second delay on the main looper it runs a SplashRunnable built with
 * this activity.
 */
package uk.cynorio.hd.image.downloader.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import uk.cynorio.hd.image.downloader.R;
import app.ui.databinding.ActivitySplashBinding;
import app.ui.listeners.SplashRunnable;

public final class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public ActivitySplashBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // The version resource takes one format argument, which is filled with the literal string.
        binding.contentText.setText(getString(R.string.version, "1.0.8"));

        // Hand over to SplashRunnable after one second
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this), 1000L);
    }
}
