/*
 * Covers the Settings screen and the pages it opens. A test starts Home, opens Settings through
 * the menu by building the activity from the intent Home started, and taps preference rows found
 * by their title text. It checks the intents each row starts, the clear-history dialog against the
 * DAO's LiveData, and the effect of the switches on stored filters, Home's menu and the next
 * search request. InfoActivity and WebViewActivity are also built directly from their intents.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.search.SearchQueryDao;
import app.di.component.AppComponentImpl;
import app.search.query.SearchHistoryItem;
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication;
import uk.cynorio.hd.image.downloader.ui.activities.InfoActivity;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.ui.activities.SettingsActivity;
import uk.cynorio.hd.image.downloader.ui.activities.WebViewActivity;

/**
 * Runs every test in a Robolectric Android environment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp") // tall enough for every preference row
public class SettingsTest {

    /** Home's menu Settings, started as the system would. */
    private static SettingsActivity openSettings(MainActivity main) {
        // clickMenuItem only records the intent; building the activity from getNextStartedActivity
        // and calling setup starts it as the system would.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.idle();
        return settings;
    }

    /** Taps the preference row showing this title. */
    private static void tap(Activity activity, String title) {
        View view = find(activity.getWindow().getDecorView(), title);
        // The title TextView is usually not clickable itself, so the loop climbs parents until it
        // reaches the clickable row view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so a styled title still matches plain
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order: the first TextView with matching text wins, and null comes
        // back when the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int startedInfoPage(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        // A started intent without a launch_mode extra reads as 0.
        return intent.getIntExtra("launch_mode", 0);
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsOpenTheInfoPagesAndTheMailAndLeaveByTheUpArrow() {
        SettingsActivity settings = openSettings(TestApp.startMain().get());
        // The version row's summary shows the version string, found by its text alone.
        assertNotNull(find(settings.getWindow().getDecorView(), "1.0.8")); // version's summary

        tap(settings, "Licences");
        // Each info row starts InfoActivity with its own launch_mode, 1 to 4 in the order tapped.
        assertEquals(1, startedInfoPage(settings));
        tap(settings, "Privacy policy");
        assertEquals(2, startedInfoPage(settings));
        tap(settings, "Disclaimer");
        assertEquals(3, startedInfoPage(settings));
        tap(settings, "Version");
        assertEquals(4, startedInfoPage(settings));

        tap(settings, "Request a feature");
        // The feature request row starts a chooser that wraps a SENDTO mail intent with a mailto
        // address.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:feedback@mail.example"), mail.getData());

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, the navigation button among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the up arrow
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearHistoryAsksFirstThenEmptiesTheStoredQueries() {
        MainActivity main = TestApp.startMain().get();
        DownloaderApplication app = (DownloaderApplication) RuntimeEnvironment.getApplication();
        SearchQueryDao dao = ((AppComponentImpl) app.applicationComponent).searchHistoryRepository().database.searchQueryDao();
        dao.insert(new SearchHistoryItem("red car", new Date())).subscribeOn(Schedulers.io()).blockingGet();
        LiveData<List<SearchHistoryItem>> stored = dao.getAll();
        // An empty observer keeps the LiveData active, so getValue follows the table.
        stored.observeForever(items -> { });
        TestApp.waitFor(() -> stored.getValue() != null && stored.getValue().size() == 1);
        SettingsActivity settings = openSettings(main);

        tap(settings, "Clear search history");
        // Cancel leaves the stored row in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        TestApp.idle();
        assertEquals(1, stored.getValue().size());

        tap(settings, "Clear search history");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // OK empties the table, and the toast confirms it once the wait ends.
        TestApp.waitFor(() -> stored.getValue().isEmpty());
        assertEquals("Search history deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesTurnOffHistoryAndSafeSearchAndRememberingFilters() {
        ActivityController<MainActivity> controller = TestApp.startMain();
        MainActivity main = controller.get();
        String filtersKey = main.getString(R.string.pref_search_filters_key);
        // A filter string is stored first so the switch below has something to remove.
        preferences().edit().putString(filtersKey, "[1,1,1,1,1,1,1]").commit();
        SettingsActivity settings = openSettings(main);

        // Turning the switch off removes the stored filters key.
        tap(settings, "Remember search filters"); // off: the stored filters go
        assertFalse(preferences().contains(filtersKey));
        preferences().edit().putString(filtersKey, "[1,1,1,1,1,1,1]").commit();
        // Turning it back on does not clear what is stored again.
        tap(settings, "Remember search filters"); // on again: they stay
        assertTrue(preferences().contains(filtersKey));

        // Both switches are tapped once, turning them off.
        tap(settings, "Save search history");
        tap(settings, "Safe search");
        settings.finish();
        // Pausing and resuming Home stands for returning from Settings; Home's navigation menu
        // then hides the history item.
        controller.pause().resume(); // back on Home
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_history).isVisible());

        main.findViewById(R.id.fab_search).performClick();
        TestApp.idle();
        ViewGroup fragments = main.findViewById(R.id.lyt_fragment);
        // The last child of lyt_fragment is the fragment in front, here Search, and its toolbar
        // holds the search action.
        Toolbar searchBar = fragments.getChildAt(fragments.getChildCount() - 1).findViewById(R.id.toolbar); // Search, in front
        MenuItem item = searchBar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("red car", true);
        Predicate<String> search = r -> r.startsWith("/search?") && r.contains("q=red%20car");
        TestApp.waitFor(() -> TestApp.server().requests().stream().anyMatch(search));
        // The first matching request must not have safe=active, since safe search was turned off.
        assertFalse(TestApp.server().requests().stream().filter(search).findFirst().get().contains("safe=active"));
    }

    @Test
    public void infoPagesShowTheirTitleAndPageAndBackStepsThroughTheHistory() throws Exception {
        // TestApp.standIns is called here directly, as this class has no @Before method.
        TestApp.standIns();
        String[][] pages = {
                {"1", "Licences", "file:///android_asset/licences.html"},
                {"2", "Privacy policy", "https://privacy.example/image-downloader.html"},
                {"3", "Disclaimer", "file:///android_asset/disclaimer.html"},
                {"4", "About", "file:///android_asset/about.html"}};
        for (String[] page : pages) {
            InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    InfoActivity.class).putExtra("launch_mode", Integer.parseInt(page[0]))).setup().get();
            assertEquals(page[1], info.getSupportActionBar().getTitle());
            // Each mode loads its own page: three local assets and one web address.
            assertEquals(page[2], shadowOf(info.binding.webView).getLastLoadedUrl());
            if (page[2].startsWith("file:///android_asset/")) {
                try (InputStream asset = info.getAssets().open(page[2].substring("file:///android_asset/".length()))) {
                    // Reading at least one byte shows the asset exists and is not empty.
                    assertTrue(asset.read() >= 0); // the page ships with the app
                }
            }
        }

        // Without a launch_mode extra the page is About, the same as mode 4.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get(); // no mode: About
        assertEquals("About", info.getSupportActionBar().getTitle());
        // Two history entries let the web view go back once, so the first back press stays in the
        // activity.
        shadowOf(info.binding.webView).pushEntryToHistory("file:///android_asset/about.html");
        shadowOf(info.binding.webView).pushEntryToHistory("file:///android_asset/licences.html"); // a link followed
        info.onBackPressed();
        assertFalse(info.isFinishing());
        // The first back press goes back in the web view once instead of finishing.
        assertEquals(1, shadowOf(info.binding.webView).getGoBackInvocations());
        info.onBackPressed();
        // With no history left to go back through, the second back press finishes the activity.
        assertTrue(info.isFinishing());
    }

    @Test
    public void webViewActivityOpensItsUrlOrFinishesWithoutOne() {
        TestApp.standIns();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "red car").putExtra("url", "http://127.0.0.1/page/a1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The title comes from the title extra; the URL appears both as subtitle and as the loaded
        // page.
        assertEquals("red car", web.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1/page/a1", web.getSupportActionBar().getSubtitle());
        assertEquals("http://127.0.0.1/page/a1", shadowOf(web.binding.webView).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        intent.removeExtra("url");
        // Without a url extra the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().isFinishing());
    }
}
