package app.data.search;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.search.query.SearchHistoryItem;

import b.v.e_2;
import b.v.h_2;
import b.v.i_2;
import b.v.j_2;
import b.v.l_2;
import b.v.m;
import b.v.o;
import b.x.a.f_2;

import e.a.b_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Each write calls db.c() first. It calls db.m() only after the statement succeeds, and db.f() in
 * finally, so f runs even if the statement throws.
 */
public final class SearchQueryDaoImpl implements SearchQueryDao {
    public final j_2 db;
    public final o deleteAllStatement;
    public final o deleteByIdStatement;
    public final e_2<SearchHistoryItem> insertionAdapter;

    public SearchQueryDaoImpl(j_2 db) {
        this.db = db;
        this.insertionAdapter = new e_2<SearchHistoryItem>(db) {
            @Override
            public String c() {
                // nullif binds NULL for an id of 0. A nonzero id keeps its value, and OR REPLACE
                // replaces any conflicting existing row.
                return "INSERT OR REPLACE INTO `tbl_search_query` (`query`,`date_time`,`_id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        this.deleteByIdStatement = new o(db) {
            @Override
            public String c() {
                return "DELETE FROM tbl_search_query WHERE _id = ?";
            }
        };
        this.deleteAllStatement = new o(db) {
            @Override
            public String c() {
                return "DELETE FROM tbl_search_query";
            }
        };
    }

    @Override
    public b_2<Integer> deleteById(final int id) {
        return b_2.b(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                f_2 statement = SearchQueryDaoImpl.this.deleteByIdStatement.a();
                // Index 1 binds the single ? placeholder. The int id is widened to long.
                statement.E(1, (long) id);
                SearchQueryDaoImpl.this.db.c();
                try {
                    Integer count = Integer.valueOf(statement.l());
                    SearchQueryDaoImpl.this.db.m();
                    return count;
                } finally {
                    SearchQueryDaoImpl.this.db.f();
                    // The statement from a() goes back through d() in finally, after f(), so this
                    // happens even when l() throws.
                    SearchQueryDaoImpl.this.deleteByIdStatement.d(statement);
                }
            }
        });
    }

    @Override
    public LiveData<List<SearchHistoryItem>> getAll() {
        // Reuse a pooled query object when one is free, otherwise create a new one.
        TreeMap<Integer, l_2> pool = l_2.d;
        l_2 pooled = null;
        synchronized (pool) {
            // ceilingEntry(0) takes the entry with the smallest key at or above 0. The reused
            // object gets its SQL replaced and l reset to 0.
            Map.Entry<Integer, l_2> entry = pool.ceilingEntry(0);
            if (entry != null) {
                pool.remove(entry.getKey());
                pooled = entry.getValue();
                pooled.e = "SELECT * FROM tbl_search_query ORDER BY _id DESC";
                pooled.l = 0;
            }
        }
        // When the pool is empty, a new l_2(0) is set up the same way.
        if (pooled == null) {
            pooled = new l_2(0);
            pooled.e = "SELECT * FROM tbl_search_query ORDER BY _id DESC";
            pooled.l = 0;
        }
        final l_2 roomQuery = pooled;
        i_2 tracker = this.db.e;
        String[] tables = {"tbl_search_query"};
        Callable<List<SearchHistoryItem>> callable = new Callable<List<SearchHistoryItem>>() {
            // Returns the query object to the shared pool, trimming the pool when it grows too large.
            @Override
            public void finalize() {
                // This runs only when the callable is finalized, so roomQuery stays out of the
                // pool for the callable's whole lifetime.
                TreeMap<Integer, l_2> queryPool = l_2.d;
                synchronized (queryPool) {
                    // The pool is keyed by roomQuery.k, so an entry with the same key is replaced.
                    queryPool.put(roomQuery.k, roomQuery);
                    // Above 15 entries, the largest keys are removed until 10 remain. For example,
                    // 16 entries lose 6.
                    if (queryPool.size() > 15) {
                        int toRemove = queryPool.size() - 10;
                        Iterator<Integer> iterator = queryPool.descendingKeySet().iterator();
                        while (toRemove-- > 0) {
                            iterator.next();
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public List<SearchHistoryItem> call() throws Exception {
                Cursor cursor = SearchQueryDaoImpl.this.db.l(roomQuery, null);
                try {
                    // Column indexes are looked up by name, so the table's column order does not
                    // matter.
                    int queryIndex = b.b.a.o.e_2.F(cursor, "query");
                    int dateTimeIndex = b.b.a.o.e_2.F(cursor, "date_time");
                    int idIndex = b.b.a.o.e_2.F(cursor, "_id");
                    ArrayList<SearchHistoryItem> items = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String query = null;
                        if (!cursor.isNull(queryIndex)) {
                            query = cursor.getString(queryIndex);
                        }
                        Date date = null;
                        // A NULL query or date_time gives a null field, not an empty string or the
                        // epoch.
                        Long dateTime = cursor.isNull(dateTimeIndex) ? null : Long.valueOf(cursor.getLong(dateTimeIndex));
                        if (dateTime != null) {
                            date = new Date(dateTime.longValue());
                        }
                        SearchHistoryItem searchHistoryItem = new SearchHistoryItem(query, date);
                        // _id is read without a null check.
                        searchHistoryItem.id = cursor.getInt(idIndex);
                        items.add(searchHistoryItem);
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        };
        h_2 container = tracker.k;
        String[] resolvedTables = tracker.d(tables);
        for (String table : resolvedTables) {
            // Each resolved table name must be a key of tracker.b in lower case. Otherwise
            // IllegalArgumentException is thrown before any query runs. Locale.US keeps the
            // lowercasing independent of the device locale.
            if (!tracker.b.containsKey(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException(c.a.a.a.a.d("There is no table with name ", table));
            }
        }
        return new m<>(container.b, container, false, callable, resolvedTables);
    }

    @Override
    public b_2<Long> insert(final SearchHistoryItem item) {
        return b_2.b(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SearchQueryDaoImpl.this.db.c();
                try {
                    // The returned value is whatever insertionAdapter.e(item) reports, boxed as a
                    // Long.
                    long rowId = SearchQueryDaoImpl.this.insertionAdapter.e(item);
                    SearchQueryDaoImpl.this.db.m();
                    return Long.valueOf(rowId);
                } finally {
                    SearchQueryDaoImpl.this.db.f();
                }
            }
        });
    }

    @Override
    public b_2<Integer> deleteAll() {
        return b_2.b(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                f_2 statement = SearchQueryDaoImpl.this.deleteAllStatement.a();
                SearchQueryDaoImpl.this.db.c();
                try {
                    Integer count = Integer.valueOf(statement.l());
                    SearchQueryDaoImpl.this.db.m();
                    return count;
                } finally {
                    SearchQueryDaoImpl.this.db.f();
                    SearchQueryDaoImpl.this.deleteAllStatement.d(statement);
                }
            }
        });
    }
}
