/*
 * Implements the search-history DAO for tbl_search_query on top of one RoomDatabase. The
 * constructor prepares three reusable statements: an insert-or-replace adapter and two delete
 * statements. Each write returns an RxJava Single that does nothing until subscribed, then runs
 * its statement inside a transaction on the subscribing thread. getAll returns LiveData whose
 * query runs again whenever the invalidation tracker reports a change to tbl_search_query, and it
 * maps each cursor row back to a SearchHistoryItem.
 */
package app.data.search;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.search.query.SearchHistoryItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write calls db.beginTransaction() first. It calls db.setTransactionSuccessful() only after
 * the statement succeeds, and db.endTransaction() in finally, so it runs even if the statement
 * throws.
 */
public final class SearchQueryDaoImpl implements SearchQueryDao {
    public final RoomDatabase db;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final EntityInsertionAdapter<SearchHistoryItem> insertionAdapter;

    public SearchQueryDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryItem>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, which leaves _id to the table's own
                // default. Any other id is inserted as given, and OR REPLACE overwrites whatever
                // row it conflicts with. For example, item.id 0 adds a row, while item.id 7
                // replaces a conflicting row.
                return "INSERT OR REPLACE INTO `tbl_search_query` (`query`,`date_time`,`_id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SearchHistoryItem item) {
                // Indices 1, 2 and 3 follow the placeholder order query, date_time, _id. A null
                // query or date is stored as SQL NULL.
                if (item.query == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.query);
                }
                if (item.dateTime == null) {
                    statement.bindNull(2);
                } else {
                    // The date is stored as epoch milliseconds, and getAll rebuilds it with new
                    // Date(long). For example, a Date at 1000 ms is stored as 1000.
                    statement.bindLong(2, item.dateTime.getTime());
                }
                // The id is always bound. The nullif in the query is what turns 0 into NULL.
                statement.bindLong(3, item.id);
            }
        };
        // A SharedSQLiteStatement is compiled once and lent out through acquire/release, so
        // callers must bind fresh arguments on each use.
        this.deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_search_query WHERE _id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_search_query";
            }
        };
    }

    @Override
    public Single<Integer> deleteById(final int id) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = SearchQueryDaoImpl.this.deleteByIdStatement.acquire();
                // The statement is shared, so the id has to be bound on every call before it runs.
                statement.bindLong(1, id);
                SearchQueryDaoImpl.this.db.beginTransaction();
                try {
                    // This is the number of rows deleted, 0 when no row has that _id.
                    Integer count = Integer.valueOf(statement.executeUpdateDelete());
                    SearchQueryDaoImpl.this.db.setTransactionSuccessful();
                    return count;
                } finally {
                    SearchQueryDaoImpl.this.db.endTransaction();
                    // The statement from acquire() goes back through release() in finally, after
                    // endTransaction(), so this happens even when executeUpdateDelete() throws.
                    SearchQueryDaoImpl.this.deleteByIdStatement.release(statement);
                }
            }
        });
    }

    @Override
    public LiveData<List<SearchHistoryItem>> getAll() {
        // Reuse a pooled query object when one is free, otherwise create a new one.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_search_query ORDER BY _id DESC", 0);
        // These are the tables the invalidation tracker watches. A write to any of them makes the
        // LiveData run the callable again.
        String[] tables = {"tbl_search_query"};
        Callable<List<SearchHistoryItem>> callable = new Callable<List<SearchHistoryItem>>() {
            // Returns the query object to the shared pool, trimming the pool when it grows too large.
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<SearchHistoryItem> call() throws Exception {
                // The null argument means the query runs without a cancellation signal.
                Cursor cursor = SearchQueryDaoImpl.this.db.query(roomQuery, null);
                try {
                    // Each column index is looked up once by name before the loop. A missing
                    // column throws instead of returning wrong data.
                    int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    // The list is presized to the row count, so an empty table yields an empty
                    // list, not null.
                    ArrayList<SearchHistoryItem> items = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String query = null;
                        if (!cursor.isNull(queryIndex)) {
                            query = cursor.getString(queryIndex);
                        }
                        Date date = null;
                        // A NULL date_time leaves the date null rather than the epoch.
                        Long dateTime = cursor.isNull(dateTimeIndex) ? null : Long.valueOf(cursor.getLong(dateTimeIndex));
                        if (dateTime != null) {
                            date = new Date(dateTime.longValue());
                        }
                        SearchHistoryItem searchHistoryItem = new SearchHistoryItem(query, date);
                        // The id is set after construction because the constructor takes only the
                        // query and the date.
                        searchHistoryItem.id = cursor.getInt(idIndex);
                        items.add(searchHistoryItem);
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        };
        // false means the callable is not wrapped in a transaction. The LiveData runs the callable
        // while it has active observers.
        return this.db.getInvalidationTracker().createLiveData(tables, false, callable);
    }

    @Override
    public Single<Long> insert(final SearchHistoryItem item) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // insertAndReturnId acquires and releases its own statement, so no release is
                // needed here, unlike the delete methods.
                SearchQueryDaoImpl.this.db.beginTransaction();
                try {
                    // The returned value is whatever insertionAdapter.insertAndReturnId(item)
                    // reports, boxed as a Long.
                    long rowId = SearchQueryDaoImpl.this.insertionAdapter.insertAndReturnId(item);
                    SearchQueryDaoImpl.this.db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    SearchQueryDaoImpl.this.db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> deleteAll() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = SearchQueryDaoImpl.this.deleteAllStatement.acquire();
                SearchQueryDaoImpl.this.db.beginTransaction();
                try {
                    // No arguments are bound. The count is every row cleared, which is 0 for an
                    // empty table.
                    Integer count = Integer.valueOf(statement.executeUpdateDelete());
                    SearchQueryDaoImpl.this.db.setTransactionSuccessful();
                    return count;
                } finally {
                    SearchQueryDaoImpl.this.db.endTransaction();
                    SearchQueryDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        });
    }
}
