/*
 * Drives the search history screen under Robolectric, reading the database behind it through the
 * application component. Searches made through SearchFragment add rows to tbl_search_query, which
 * storedQueries counts directly. The history list shows each day's date as its own row above that
 * day's queries, newest first, and showing checks the list row by row. Tapping a row searches
 * again, the remove button deletes one entry, and the clear-history menu asks for confirmation.
 * Turning the history preference off before start hides the drawer item and stores nothing.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.search.SearchQueryDao;
import app.di.component.AppComponentImpl;
import app.search.query.SearchHistoryItem;
import app.search.ui.SearchFragment;
import app.search.ui.SearchHistoryFragment;
import io.reactivex.schedulers.Schedulers;
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication;
import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    /**
     * One day in milliseconds, 86,400,000, used to date a query on the previous day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void standIns() {
        TestApp.standIns();
    }

    private static DownloaderDatabase database() {
        DownloaderApplication app = (DownloaderApplication) RuntimeEnvironment.getApplication();
        // Reaches the same database the app writes to, through the app's component, so counts
        // match what the screens stored.
        return ((AppComponentImpl) app.applicationComponent).searchHistoryRepository().database;
    }

    private static int storedQueries() {
        // Counts rows in the table directly, without going through the list or the dao.
        try (Cursor cursor = database().getOpenHelper().getReadableDatabase().query("SELECT * FROM tbl_search_query")) {
            return cursor.getCount();
        }
    }

    private static Fragment front(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
    }

    private static void search(MainActivity main, String query) {
        // The floating search button is tapped only when the search screen is not already in
        // front; otherwise the query goes straight to the current one.
        if (!(front(main) instanceof SearchFragment)) {
            main.findViewById(R.id.fab_search).performClick();
            TestApp.idle();
        }
        ((SearchFragment) front(main)).searchView.setQuery(query, true);
        TestApp.idle();
    }

    private static RecyclerView openHistory(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history, 0);
        TestApp.idle();
        assertTrue(front(main) instanceof SearchHistoryFragment);
        return main.findViewById(R.id.rv_search_history);
    }

    private static void showing(RecyclerView list, String... texts) {
        // Date rows and query rows both put their text in tv_date_time, so the expected texts mix
        // dates and queries in list order.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == texts.length);
        for (int i = 0; i < texts.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.tv_date_time)).getText().toString());
        }
    }

    private static String day(long time) {
        // Locale.US keeps the month abbreviation fixed whatever the device locale.
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(time));
    }

    private static void clearHistory(MainActivity main, int button) {
        shadowOf(main).clickMenuItem(R.id.action_clear_history);
        TestApp.idle();
        // The button id chooses the outcome: btn_cancel keeps the history and btn_ok clears it.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        TestApp.idle();
    }

    @Test
    public void searchesAreListedByDayAndCanBeSearchedAgainRemovedAndCleared() {
        MainActivity main = TestApp.startMain().get();
        search(main, "red car");
        search(main, "blue sky");
        RecyclerView list = openHistory(main);
        String today = day(System.currentTimeMillis());
        // The newest search comes first, under a single date row for today.
        showing(list, today, "blue sky", "red car");

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestApp.idle();
        assertEquals("red car", ((SearchFragment) front(main)).searchFilters.query);
        while (!(front(main) instanceof SearchHistoryFragment)) {
            main.onBackPressed();
            TestApp.idle();
        }
        list = main.findViewById(R.id.rv_search_history);
        // Searching again from history stores a new entry rather than moving the old one, so "red
        // car" now appears twice.
        showing(list, today, "red car", "blue sky", "red car");

        // Position 1 is the newest entry, the repeated "red car", so the list returns to its
        // earlier two queries.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ibn_remove).performClick();
        showing(list, today, "blue sky", "red car");

        clearHistory(main, R.id.btn_cancel);
        assertEquals(2, storedQueries());
        clearHistory(main, R.id.btn_ok);
        // After clearing, the empty message shows, the list is hidden, and the table is empty.
        TestApp.waitFor(() -> main.findViewById(R.id.tv_no_search_history).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, storedQueries());
    }

    @Test
    public void eachDayHasItsOwnDateRow() {
        SearchQueryDao dao = database().searchQueryDao();
        long now = System.currentTimeMillis();
        // The inserts are finished before the activity starts, so the first load of the history
        // already contains both days.
        dao.insert(new SearchHistoryItem("yesterday's query", new Date(now - DAY))).subscribeOn(Schedulers.io()).blockingGet();
        dao.insert(new SearchHistoryItem("today's query", new Date(now))).subscribeOn(Schedulers.io()).blockingGet();
        MainActivity main = TestApp.startMain().get();
        showing(openHistory(main), day(now), "today's query", day(now - DAY), "yesterday's query");
    }

    @Test
    public void historyOffStoresNothingAndHidesTheDrawerItem() {
        // commit writes the preference at once, before MainActivity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_enable_history_key), false).commit();
        MainActivity main = TestApp.startMain().get();
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_history).isVisible());
        search(main, "red car");
        RecyclerView results = main.findViewById(R.id.rv_images);
        // Waiting for results shows the search has run, so a count of 0 means it was not stored
        // rather than not yet stored.
        TestApp.waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(0, storedQueries());
    }
}
