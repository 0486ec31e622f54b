/*
 * Checks MainActivity's home screen: its search-history and downloads previews, their empty texts,
 * the see-more buttons, the search box shown when history is off, and the grid after deletions
 * made in a preview. Searches reach the history either by submitting them in SearchFragment's
 * SearchView or directly through the app's DAO in store. The helpers find the fragment in
 * lyt_fragment, tap only visible views, press back and idle, and wait for a list to reach an exact
 * count.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.di.component.AppComponentImpl;
import app.search.query.SearchHistoryItem;
import app.search.ui.DownloadsFragment;
import app.search.ui.HomeFragment;
import app.search.ui.SearchFragment;
import app.search.ui.SearchHistoryFragment;
import io.reactivex.schedulers.Schedulers;
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication;
import uk.cynorio.hd.image.downloader.ui.activities.InfoActivity;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void standIns() {
        TestApp.standIns();
    }

    private static DownloaderApplication app() {
        // The cast holds only while Robolectric runs the app with DownloaderApplication as its
        // application class.
        return (DownloaderApplication) RuntimeEnvironment.getApplication();
    }

    /** Stores a query with the app's own DAO, as a search does. */
    private static void store(String query) {
        ((AppComponentImpl) app().applicationComponent).searchHistoryRepository().database.searchQueryDao()
                .insert(new SearchHistoryItem(query, new Date())).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * The fragment currently shown in the lyt_fragment container.
     */
    private static Fragment front(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
    }

    private static void tap(MainActivity main, int id) {
        // Asserting visibility first makes a hidden view fail the test rather than be clicked
        // unseen.
        View view = main.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        TestApp.idle();
    }

    private static void back(MainActivity main) {
        main.onBackPressed();
        TestApp.idle();
    }

    private static RecyclerView list(MainActivity main, int id, int count) {
        RecyclerView list = main.findViewById(id);
        // Waits for exactly count items, not at least count, so a list holding too many rows also
        // fails to satisfy the wait.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Returns the text of one view in a laid-out row. For history rows, the tv_date_time view
        // holds the query.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheAppsSearchesAndDownloadsAndOpensEachScreen() throws Exception {
        // Both home lists start empty and show their empty texts.
        ActivityController<MainActivity> controller = TestApp.startMain();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_search_history).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_downloads).getVisibility());

        tap(main, R.id.fab_search);
        assertTrue(front(main) instanceof SearchFragment);
        SearchView searchView = ((SearchFragment) front(main)).searchView;
        // Submitting the query (the true argument) is what stores it in the history. Two submits
        // give two entries.
        searchView.setQuery("red car", true);
        searchView.setQuery("blue sky", true);
        TestApp.save("a1", "image a1", 800, 600);
        TestApp.save("b2", "image b2", 640, 480);
        // Backs out until Home is shown, whatever number of screens the search left on the stack.
        while (!(front(main) instanceof HomeFragment)) {
            back(main);
        }

        RecyclerView searches = list(main, R.id.rv_search_history, 2);
        // The newest search comes first, so "blue sky", submitted second, is at row 0.
        assertEquals("blue sky", text(searches, 0, R.id.tv_date_time));
        assertEquals("red car", text(searches, 1, R.id.tv_date_time));
        list(main, R.id.rv_downloads, 2);
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_search_history).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_downloads).getVisibility());

        // Row 1 is "red car". Tapping it reopens search with that query, and the search is stored
        // again.
        searches.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        assertEquals("red car", ((SearchFragment) front(main)).searchFilters.query);
        while (!(front(main) instanceof HomeFragment)) {
            back(main);
        }
        // The repeated search adds a third entry, newest at the top.
        assertEquals("red car", text(list(main, R.id.rv_search_history, 3), 0, R.id.tv_date_time)); // stored again
        list(main, R.id.rv_downloads, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a download starts PreviewActivity.
        assertEquals(PreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        // The About menu item starts InfoActivity, with the launch_mode extra equal to About's
        // launchMode.
        assertEquals(InfoActivity.InfoPage.About.launchMode, info.getIntExtra("launch_mode", -1));
    }

    @Test
    public void homeListsFiveSearchesAndTenDownloadsWithSeeMore() throws Exception {
        // Six queries and eleven images are stored before the activity starts. Home then shows
        // only five searches, newest ("query 6") first, and ten downloads.
        for (int i = 1; i <= 6; i++) {
            store("query " + i);
        }
        TestApp.standIns();
        for (int i = 1; i <= 11; i++) {
            TestApp.save("img" + i, "image " + i, 100 + i, 100);
        }
        MainActivity main = TestApp.startMain().get();
        RecyclerView searches = list(main, R.id.rv_search_history, 5);
        assertEquals("query 6", text(searches, 0, R.id.tv_date_time));
        list(main, R.id.rv_downloads, 10);

        // Each see-more button opens the full screen for its list, and back returns Home.
        tap(main, R.id.btn_history_see_more);
        assertTrue(front(main) instanceof SearchHistoryFragment);
        back(main);
        tap(main, R.id.btn_downloads_see_more);
        DownloadsFragment downloads = (DownloadsFragment) front(main);
        back(main);
        assertTrue(front(main) instanceof HomeFragment);
        assertFalse(downloads.getDownloadsViewModel().results.hasObservers()); // the closed screen leaves no observer behind
    }

    @Test
    public void historyOffShowsTheSearchBoxInsteadOfTheHistory() {
        // commit() writes synchronously, so the activity started next already reads history as
        // off.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean(app().getString(R.string.pref_enable_history_key), false).commit();
        MainActivity main = TestApp.startMain().get();
        assertEquals(View.GONE, main.findViewById(R.id.lyt_search_history).getVisibility());
        tap(main, R.id.lyt_search_box);
        assertTrue(front(main) instanceof SearchFragment);
    }

    @Test
    public void imagesDeletedInThePreviewLeaveTheGrid() throws Exception {
        TestApp.standIns();
        TestApp.save("a1", "image a1", 800, 600);
        TestApp.save("b2", "image b2", 640, 480);
        MainActivity main = TestApp.startMain().get();
        RecyclerView grid = list(main, R.id.rv_downloads, 2);
        String kept = text(grid, 1, R.id.tv_size);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek leaves the recorded request in place, so it can be taken with
        // getNextStartedActivityForResult when the result is returned below.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TestApp.idle();
        ViewPager2 pager = preview.findViewById(R.id.vp_images);
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibn_delete).performClick();
        TestApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestApp.idle();
        preview.onBackPressed();
        preview.finish(); // a device's back ends in the activity's own finish(), which Robolectric's onBackPressed skips
        TestApp.idle();
        // The request popped here is the one recorded by the tap above, so the result answers that
        // tap.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        TestApp.idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(kept, text(grid, 0, R.id.tv_size));
    }
}
