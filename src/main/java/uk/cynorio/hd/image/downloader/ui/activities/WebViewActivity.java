/*
 * Screen that opens the address passed in the "url" extra, passing the "title" extra to the app
 * bar's setTitle and the url to its setSubtitle. Without a url it finishes at once. Unlike
 * InfoActivity, file-URL access is turned off, and the page loads whether or not
 * getSupportActionBar() returns an app bar. Back presses and onSupportNavigateUp() step back
 * through the web history first.
 */
package uk.cynorio.hd.image.downloader.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import uk.cynorio.hd.image.downloader.R;
import app.ui.databinding.ActivityWebviewBinding;

public final class WebViewActivity extends AppCompatActivity {

    public ActivityWebviewBinding binding;

    public static final class WebViewChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            consoleMessage.message();
            consoleMessage.lineNumber();
            consoleMessage.sourceId();
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onBackPressed() {
        // While the web view has history, back steps through it; only on the first page does the
        // back dispatcher run.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        }
        else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        setSupportActionBar(binding.toolbar);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");

        // Checked before anything loads: a null url ends the activity through finish(), while a
        // null title is passed on as it is.
        if (url != null) {
            ActionBar appBar = getSupportActionBar();
            if (appBar != null) {
                appBar.setDisplayHomeAsUpEnabled(true);
                appBar.setTitle(title);
                appBar.setSubtitle(url);
            }

            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.setWebChromeClient(new WebViewChromeClient());
            // Both are set to false, the opposite of InfoActivity's settings.
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            binding.webView.loadUrl(url);
        }
        else {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed and returns true, so it follows the same history rule.
        onBackPressed();
        return true;
    }
}
