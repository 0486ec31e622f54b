/*
 * Drives MainActivity through its drawer, storage-permission screen, back handling, rate-us prompt
 * and banner ads, plus the banner of PreviewActivity. Preferences the app reads are written
 * straight into default SharedPreferences. Rate-us times are set relative to
 * System.currentTimeMillis, so those tests run against the wall clock. Robolectric records started
 * activities instead of launching them: lastStarted pops the latest record and clears the rest,
 * pick and settle step the drawer animation by hand, answer delivers a permission result as the
 * system would, and listener reads a banner's ad listener by reflection so a failure can be
 * forced.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RateUsDialog;
import app.image.local.model.DownloadedImage;
import app.search.ui.DownloadsFragment;
import app.search.ui.HomeFragment;
import app.search.ui.PermissionsFragment;
import app.search.ui.SearchFragment;
import app.search.ui.SearchHistoryFragment;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;
import uk.cynorio.hd.image.downloader.ui.activities.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The market Uri the app is expected to open for rating, built from the package name.
     */
    private final String store = "market://details?id=" + app.getPackageName();

    // --- drawer ---

    @Test
    public void hamburgerOpensDrawerAndEachItemOpensItsScreenOrIntent() {
        MainActivity main = TestApp.startMain().get();
        DrawerLayout drawer = main.binding.drawerLayout;

        // Clicking the toolbar's navigation button opens the drawer, and settle lets the opening
        // animation finish before the state is checked.
        navigationButton(main).performClick();
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Picking an item switches the screen and also closes the drawer.
        pick(main, R.id.nav_downloads);
        assertTrue(front(main) instanceof DownloadsFragment);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        pick(main, R.id.nav_history);
        assertTrue(front(main) instanceof SearchHistoryFragment);
        pick(main, R.id.nav_home);
        assertTrue(front(main) instanceof HomeFragment);
        // After Downloads, History and then Home, the back stack holds a single entry, so the
        // picks do not pile up.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

        pick(main, R.id.nav_settings);
        // Settings, Rate, More and Share each start an intent: SettingsActivity, the market Uri,
        // an ACTION_VIEW intent, and a chooser whose text is the web store link.
        assertEquals(SettingsActivity.class.getName(), lastStarted().getComponent().getClassName());
        pick(main, R.id.nav_rate);
        assertEquals(store, lastStarted().getDataString());
        pick(main, R.id.nav_more);
        assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        pick(main, R.id.nav_share);
        Intent chooser = lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // without a store app, Rate app opens the store's web address
        shadowOf(app).checkActivities(true);
        // Only this http store Uri is given a resolving activity. With activity checking on, the
        // market Uri has no handler, and Rate must open this web address instead.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        pick(main, R.id.nav_rate);
        assertEquals(web.getData(), lastStarted().getData());
    }

    @Test
    public void historyItemIsHiddenWhenHistoryIsOff() {
        ActivityController<MainActivity> controller = TestApp.startMain();
        // Turning history off and then pausing and resuming hides the History item, so the menu
        // reflects the preference on resume.
        assertTrue(controller.get().binding.navView.getMenu().findItem(R.id.nav_history).isVisible());
        prefs.edit().putBoolean(app.getString(R.string.pref_enable_history_key), false).commit();
        controller.pause().resume();
        assertFalse(controller.get().binding.navView.getMenu().findItem(R.id.nav_history).isVisible());
    }

    // --- storage permission screen ---

    @Test
    public void refusalWithoutNeverAskAgainKeepsAllowWhichAsksAgainThenHome() {
        TestApp.standIns();
        // Built directly rather than through TestApp.startMain, so the storage permission has not
        // been granted and PermissionsFragment is the first screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.idle();
        assertTrue(front(main) instanceof PermissionsFragment);

        // A denial that still allows a rationale is not never-ask-again. The button keeps its
        // Allow text, the open-settings hint stays hidden, no flag is stored, and the drawer stays
        // locked closed.
        answer(controller, "deny");
        View allow = main.findViewById(R.id.btn_allow);
        assertEquals(app.getString(R.string.allow), ((TextView) allow).getText().toString());
        assertFalse(main.findViewById(R.id.tv_open_settings).isShown());
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_never_ask_again), false));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.binding.drawerLayout.getDrawerLockMode(GravityCompat.START));

        allow.performClick(); // asks again: the dialog opens
        answer(controller, "grant");
        assertTrue(front(main) instanceof HomeFragment);
        // Once storage is granted, Home is shown and the drawer is unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.binding.drawerLayout.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void refusalWithNeverAskAgainShowsOpenSettingsWhichOpensAppSettingsThenHomeOnceGranted() {
        TestApp.standIns();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.idle();

        // A denial without a rationale is read as never-ask-again. The flag is stored, and the
        // button turns into Open settings with its hint shown.
        answer(controller, "never");
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_never_ask_again), false));
        TextView button = main.findViewById(R.id.btn_allow);
        assertEquals(app.getString(R.string.open_settings), button.getText().toString());
        assertTrue(main.findViewById(R.id.tv_open_settings).isShown());

        button.performClick();
        // The button opens the system's details page for this package instead of asking again.
        Intent settings = lastStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());

        // the user allows storage in the system settings and comes back
        controller.pause().stop();
        // Granting while the activity is stopped, then restarting it, mimics a return from system
        // settings. The check on return leads to Home.
        shadowOf(app).grantPermissions(MainActivity.permissions);
        controller.restart().resume();
        TestApp.idle();
        assertTrue(front(main) instanceof HomeFragment);
    }

    // --- back ---

    @Test
    public void backClosesDrawerThenExitsOnlyOnSecondBackWithinOneSecond() throws Exception {
        MainActivity main = TestApp.startMain().get();

        navigationButton(main).performClick();
        settle(main);
        // The first back only closes the open drawer and shows no toast.
        main.onBackPressed();
        settle(main);
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The next back shows the press-again toast instead of exiting.
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1001); // the window is measured on the wall clock
        // More than a second after the first toast, back shows the toast a second time and does
        // not exit. The back right after it, inside the window, finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnSearchCollapsesSearchViewThenLeavesSearchAndClearsTempElsewherePops() throws Exception {
        MainActivity main = TestApp.startMain().get();
        main.findViewById(R.id.fab_search).performClick();
        TestApp.idle();
        SearchFragment search = (SearchFragment) front(main);
        // Submitting a query expands the search results, and the toolbar title becomes the query.
        search.getSearchView().setQuery("red car", true);
        TestApp.idle();
        // A file under files/temp, used to check when the temp folder is cleared.
        File temp = new File(app.getFilesDir(), "temp/part.jpg");
        temp.getParentFile().mkdirs();
        assertTrue(temp.createNewFile());

        // The first back only iconifies the SearchView. The title stays "red car", and the temp
        // file remains.
        main.onBackPressed();
        TestApp.idle();
        assertTrue(search.getSearchView().isIconified());
        assertEquals("red car", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(temp.exists());

        // The second back leaves search for Home and deletes the temp file.
        main.onBackPressed();
        TestApp.idle();
        assertTrue(front(main) instanceof HomeFragment);
        assertFalse(temp.exists());

        // Back from Downloads returns Home instead of finishing.
        pick(main, R.id.nav_downloads);
        main.onBackPressed();
        TestApp.idle();
        assertTrue(front(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());
    }

    // --- rate-us prompt (the times are on the wall clock) ---

    @Test
    public void thirdExitAfterTwelveHoursShowsRateUsWhoseRateOpensTheStoreListing() {
        // With fresh preferences, the first two exits finish at once. The third stays open to show
        // the rate-us dialog.
        assertTrue(exit().isFinishing());
        assertTrue(exit().isFinishing());
        MainActivity third = exit();
        assertFalse(third.isFinishing());
        View dialog = rateUs(third).requireView();
        assertEquals(app.getString(R.string.heading_rate_us), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // Rate opens the store listing and then finishes the activity.
        dialog.findViewById(R.id.btn_rate).performClick();
        TestApp.idle();
        assertEquals(store, lastStarted().getDataString());
        assertTrue(third.isFinishing());

        // After Rate, no exit shows the prompt again, even with the last prompt 13 hours ago.
        lastPrompt(13);
        for (int i = 0; i < 3; i++) {
            MainActivity next = exit();
            assertTrue(next.isFinishing());
            assertNull(rateUs(next));
        }
    }

    @Test
    public void rateUsWaitsTwelveHoursLaterAsksAgainAfterThreeExitsNeverStopsIt() {
        String count = app.getString(R.string.pref_rate_us_count_down);
        // Count-down of 2 with the last prompt 11 hours ago: the exit finishes without a prompt,
        // and the count stays 2, so it is not spent inside the wait.
        prefs.edit().putInt(count, 2).commit();
        lastPrompt(11);
        assertTrue(exit().isFinishing());
        assertEquals(2, prefs.getInt(count, 0));

        // At 13 hours, the prompt shows. Later finishes without starting anything and stores a
        // prompt time of at least now.
        lastPrompt(13);
        long now = System.currentTimeMillis();
        MainActivity later = exit();
        rateUs(later).requireView().findViewById(R.id.btn_later).performClick();
        TestApp.idle();
        assertTrue(later.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(prefs.getLong(app.getString(R.string.pref_last_rate_us_time), 0) >= now);

        // After Later, the prompt comes back on the third exit. Never then finishes without
        // starting anything.
        lastPrompt(13);
        assertTrue(exit().isFinishing());
        assertTrue(exit().isFinishing());
        MainActivity never = exit();
        rateUs(never).requireView().findViewById(R.id.btn_never).performClick();
        TestApp.idle();
        assertTrue(never.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // After Never, none of three exits shows the prompt, even at 13 hours.
        lastPrompt(13);
        for (int i = 0; i < 3; i++) {
            assertTrue(exit().isFinishing());
        }
    }

    // --- banner ads ---

    @Test
    public void homeBannerFallsBackToTheOtherNetworkOnceAfterAFailureAndHidesOffline() throws Exception {
        // The AdMob banner loads first with one child, and the Facebook container is hidden.
        ActivityController<MainActivity> controller = TestApp.startMain();
        MainActivity main = controller.get();
        com.google.android.gms.ads.AdView admob = main.binding.adViewAdmob;
        LinearLayout facebook = main.binding.adViewFacebook;
        assertTrue(admob.isShown());
        assertEquals(1, admob.getChildCount());
        assertFalse(facebook.isShown());

        // A forced AdMob failure switches to the Facebook banner exactly 300 ms later. At 299 ms
        // the container is still empty.
        MainScreenTest.<com.google.android.gms.ads.AdListener>listener(admob).onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError());
        idleFor(299);
        assertEquals(0, facebook.getChildCount());
        idleFor(1);
        assertTrue(facebook.isShown());
        assertFalse(admob.isShown());

        // the fallback fails too: no third try
        com.facebook.ads.AdView fallback = (com.facebook.ads.AdView) facebook.getChildAt(0);
        // The fallback failing as well changes nothing, even after a second: there is no third
        // try.
        MainScreenTest.<com.facebook.ads.AdListener>listener(fallback).onError(fallback, new com.facebook.ads.AdError());
        idleFor(1000);
        assertFalse(admob.isShown());
        assertTrue(facebook.isShown());

        // With no active network, a pause and resume hide the whole ad container.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        controller.pause().resume();
        assertFalse(main.binding.adContainer.isShown());
    }

    @Test
    public void previewShowsTheAdmobBannerAndFallsBackToFacebook() throws Exception {
        TestApp.standIns();
        // A single image is enough to open the preview, whose banner follows the same AdMob-first
        // order.
        DownloadedImage image = new DownloadedImage("1", "red car", 10, 10, "content://media/external/images/media/1",
                "1KB", "png", "", "");
        Intent intent = PreviewActivity.Companion.newIntent(app, 0, List.of(image), true, -4L);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TestApp.idle();
        assertTrue(preview.binding.adViewAdmob.isShown());
        assertEquals(1, preview.binding.adViewAdmob.getChildCount());
        assertFalse(preview.binding.adViewFacebook.isShown());

        // The preview also falls back 300 ms after an AdMob failure.
        MainScreenTest.<com.google.android.gms.ads.AdListener>listener(preview.binding.adViewAdmob).onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError());
        idleFor(300);
        assertTrue(preview.binding.adViewFacebook.isShown());
        assertFalse(preview.binding.adViewAdmob.isShown());
    }

    // --- helpers ---

    /** One start of the app ended by the user: Home, then the app's finish (the second back). */
    private MainActivity exit() {
        MainActivity main = TestApp.startMain().get();
        main.finish();
        // Idling lets the work that finish() triggers run, such as showing the rate-us dialog.
        TestApp.idle();
        return main;
    }

    /** The last prompt was that many hours ago. */
    private void lastPrompt(int hours) {
        // The long HOUR keeps the product in long arithmetic. For example, 13 hours gives
        // 46,800,000 ms before now.
        prefs.edit().putLong(app.getString(R.string.pref_last_rate_us_time), System.currentTimeMillis() - hours * HOUR).commit();
    }

    private static RateUsDialog rateUs(MainActivity main) {
        // Returns the dialog found by its class-name tag, or null when none was added. When
        // present, it must be showing.
        RateUsDialog dialog = (RateUsDialog) main.getSupportFragmentManager().findFragmentByTag(RateUsDialog.class.getName());
        assertTrue(dialog == null || dialog.getDialog().isShowing());
        return dialog;
    }

    /**
     * Answers the open permission dialog as the user would (grant, deny, or deny with never-ask-again), the result
     * reaching the activity the way the system delivers it.
     */
    private void answer(ActivityController<MainActivity> controller, String answer) {
        MainActivity main = controller.get();
        // Pops the permission request Robolectric recorded instead of showing the system dialog.
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        String[] permissions = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Every entry starts at 0, which is PERMISSION_GRANTED. A grant also grants the permission
        // in the shadow app, so later permission checks agree with the result.
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            if (answer.equals("grant")) {
                shadowOf(app).grantPermissions(permissions[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
                // Deny and never both report denial. Only the rationale flag tells them apart:
                // true for a plain denial, false for never-ask-again.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[i], answer.equals("deny"));
            }
        }
        // The pause before the result and the resume after it mirror the dialog covering the
        // activity and then closing.
        controller.pause();
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        controller.resume();
        TestApp.idle();
    }

    private static Fragment front(MainActivity main) {
        // The fragment currently shown in the lyt_fragment container.
        return main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
    }

    private static void pick(MainActivity main, int item) {
        // Selects the drawer item, then settles so the drawer's closing animation has ended.
        main.binding.navView.getMenu().performIdentifierAction(item, 0);
        settle(main);
    }

    private static View navigationButton(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Returns the first ImageButton child of the toolbar, which is the navigation button. The
        // test fails if there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private Intent lastStarted() {
        // Pops the latest started intent, asserts it exists, and clears any others, so each check
        // sees only what the last action started.
        Intent last = shadowOf(app).getNextStartedActivity();
        assertNotNull(last);
        shadowOf(app).clearNextStartedActivities();
        return last;
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the drawer's animation run to its end (the frames that drawing would step). */
    private static void settle(MainActivity main) {
        // Sixty frames of 16 ms each, about 960 ms in all. Without real drawing, computeScroll is
        // called by hand each frame to step the drawer's slide.
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            main.binding.drawerLayout.computeScroll();
        }
    }

    /** The listener the app set on a banner (the stand-in SDKs only report success by themselves). */
    private static <T> T listener(ViewGroup adView) throws ReflectiveOperationException {
        // getDeclaredField looks only at the banner's own class, not its superclasses. The value
        // is then cast to whatever listener type the caller names.
        Field field = adView.getClass().getDeclaredField("adListener");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        T listener = (T) field.get(adView);
        return listener;
    }
}
