/*
 * Exercises the search history DAO on the database that the application's component builds. It
 * observes the LiveData of all rows, inserts three items, deletes one by id, then deletes the
 * rest, waiting for each change to reach the observer. Each DAO Single is run on an IO thread and
 * blocked on. TestApp.standIns must run before each test, so it sits in the @Before method.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.search.SearchQueryDao;
import app.di.component.AppComponentImpl;
import app.search.query.SearchHistoryItem;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication;

/** The search history table through the app's DAO, on the database the app builds (a real SQLite file). */
@RunWith(RobolectricTestRunner.class)
public class SearchQueryDaoTest {

    @Before
    public void standIns() {
        TestApp.standIns();
    }

    /**
     * Reaches the DAO through the application's own component, cast to AppComponentImpl, so the
     * test uses the same database instance as the app.
     */
    private static SearchQueryDao dao() {
        DownloaderApplication app = (DownloaderApplication) RuntimeEnvironment.getApplication();
        return ((AppComponentImpl) app.applicationComponent).searchHistoryRepository().database.searchQueryDao();
    }

    private static <T> T run(Single<T> work) {
        return work.subscribeOn(Schedulers.io()).blockingGet(); // Room refuses the main thread
    }

    private static List<String> queries(List<SearchHistoryItem> items) {
        List<String> queries = new ArrayList<>();
        for (SearchHistoryItem item : items) {
            // Joins the query and the epoch millis, so one list comparison checks both order and
            // stored date, e.g. "red car@2000".
            queries.add(item.query + "@" + item.dateTime.getTime());
        }
        return queries;
    }

    @Test
    public void storesListsNewestFirstAndDeletes() {
        SearchQueryDao dao = dao();
        LiveData<List<SearchHistoryItem>> all = dao.getAll();
        List<List<SearchHistoryItem>> seen = new ArrayList<>();
        // observeForever keeps the LiveData active without a lifecycle owner; every emission is
        // appended to seen.
        all.observeForever(seen::add);
        // The first emission is the empty table, which shows the observer is live before anything
        // is inserted.
        TestApp.waitFor(() -> seen.size() == 1);
        assertEquals(0, seen.get(0).size());

        long red = run(dao.insert(new SearchHistoryItem("red car", new Date(2000))));
        run(dao.insert(new SearchHistoryItem("blue sky", new Date(1000))));
        run(dao.insert(new SearchHistoryItem("green tree", new Date(3000))));
        TestApp.waitFor(() -> all.getValue().size() == 3);
        // The order follows insertion, last insert first, not dateTime: blue sky at 1000 comes
        // before red car at 2000.
        assertEquals(List.of("green tree@3000", "blue sky@1000", "red car@2000"), queries(all.getValue()));
        // insert yields the new row id as a long; the first inserted row ends up last in the list
        // and carries that id.
        assertEquals((int) red, all.getValue().get(2).id);

        // deleteById returns the number of rows removed: 1 the first time, 0 once that id is gone,
        // with no error.
        assertEquals(1, (int) run(dao.deleteById((int) red)));
        assertEquals(0, (int) run(dao.deleteById((int) red)));
        TestApp.waitFor(() -> all.getValue().size() == 2);
        assertEquals(List.of("green tree@3000", "blue sky@1000"), queries(all.getValue()));

        // deleteAll returns the count of rows it removed, here the 2 that were left.
        assertEquals(2, (int) run(dao.deleteAll()));
        TestApp.waitFor(() -> all.getValue().isEmpty());
    }
}
