/*
 * Screen that shows one of four pages in a web view under a toolbar. The integer extra
 * "launch_mode" is looked up in InfoPage.pagesById. The switch then sets the toolbar title from a
 * string resource and picks either a bundled asset file or a web address. The web view loads it
 * with JavaScript, DOM storage, zoom and file-URL access enabled. Back presses and
 * onSupportNavigateUp() step back through the web history before falling through to the back
 * dispatcher.
 */
package uk.cynorio.hd.image.downloader.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;

import uk.cynorio.hd.image.downloader.R;
import app.ui.databinding.ActivityInfoBinding;

public final class InfoActivity extends AppCompatActivity {

    public static final class InfoChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            consoleMessage.message();
            consoleMessage.lineNumber();
            consoleMessage.sourceId();
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Pages are keyed by launchMode values 1 to 4. The numbers must stay unique, because pagesById
     * keeps only the last page put for a key.
     */
    public enum InfoPage {

        Licences(1),
        PrivacyPolicy(2),
        Disclaimer(3),
        About(4);

        public static final Companion Companion;
        public static final SparseArray<InfoPage> pagesById;
        public final int launchMode;

        static {
            Companion = new Companion(null);
            // Filled once in the static block from values(), so pagesById.get(2) returns
            // PrivacyPolicy.
            pagesById = new SparseArray<>();
            for (InfoPage page : values()) {
                pagesById.put(page.launchMode, page);
            }
        }

        InfoPage(int launchMode) {
            this.launchMode = launchMode;
        }

        public static final class Companion {

            public Companion(DefaultConstructorMarker marker) {}
        }
    }

    public ActivityInfoBinding binding;

    @Override
    public void onBackPressed() {
        // Example: after following a link, back returns to the previous page; on the first page
        // the back dispatcher runs instead.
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_info);
        setSupportActionBar(binding.toolbar);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        // A missing extra defaults to About's value, 4.
        int launchMode = intent.getIntExtra("launch_mode", InfoPage.About.launchMode);

        // Everything below, including loading the page, runs only when getSupportActionBar() returns non-null;
        // otherwise the web view stays empty.
        appBar = getSupportActionBar();
        if (appBar != null) {
            String url;

            // Licences, PrivacyPolicy and Disclaimer have their own cases, and About falls to
            // default.
            switch (InfoPage.pagesById.get(launchMode)) {
                case Licences:
                    appBar.setTitle(getResources().getString(R.string.pref_licences_title));
                    url = "file:///android_asset/licences.html";
                    break;
                case PrivacyPolicy:
                    appBar.setTitle(getResources().getString(R.string.action_privacy_policy));
                    url = "https://privacy.example/image-downloader.html";
                    break;
                case Disclaimer:
                    appBar.setTitle(getResources().getString(R.string.action_disclaimer));
                    url = "file:///android_asset/disclaimer.html";
                    break;
                default:
                    appBar.setTitle(getResources().getString(R.string.action_about));
                    url = "file:///android_asset/about.html";
                    break;
            }

            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.setWebChromeClient(new InfoChromeClient());
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(true);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
