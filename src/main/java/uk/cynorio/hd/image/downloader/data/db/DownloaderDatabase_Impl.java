package uk.cynorio.hd.image.downloader.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.search.SearchQueryDao;
import app.data.search.SearchQueryDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DownloaderDatabase_Impl extends DownloaderDatabase {

    /**
     * Volatile so that the unlocked first check in searchQueryDao sees an instance fully published
     * by another thread.
     */
    public volatile SearchQueryDao searchQueryDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_search_query` (`query` TEXT NOT NULL, `date_time` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery("fa9ef35d48311f13a955b3e5538ef7ad"));
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tbl_search_query`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Compares the expected tbl_search_query schema with the one found in the database
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: query TEXT and date_time INTEGER, both not-null, and _id INTEGER
                // with primary-key position 1. The last constructor argument is 1 here and 2 for
                // columns read back from the database.
                HashMap<String, TableInfo.Column> _columnsSearchQuery = new HashMap<>(3);
                _columnsSearchQuery.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, 1));
                _columnsSearchQuery.put("date_time", new TableInfo.Column("date_time", "INTEGER", true, 0, null, 1));
                _columnsSearchQuery.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                // No foreign keys and no indices are expected, so any found in the database makes
                // the comparison fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysSearchQuery = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSearchQuery = new HashSet<>(0);
                TableInfo _infoSearchQuery = new TableInfo("tbl_search_query", _columnsSearchQuery, _foreignKeysSearchQuery, _indicesSearchQuery);

                TableInfo _existingSearchQuery = TableInfo.read(db, "tbl_search_query");
                // On mismatch the message names the table and the entity class and prints both the
                // expected and the found descriptions. The false flag marks validation as failed.
                if (!_infoSearchQuery.equals(_existingSearchQuery)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_search_query(uk.cynorio.hd.image.downloader.data.db.entities.SearchQuery).\n"
                            + " Expected:\n" + _infoSearchQuery + "\n"
                            + " Found:\n" + _existingSearchQuery);
                }
                // A match yields true with no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fa9ef35d48311f13a955b3e5538ef7ad", "9736769a7ca3c7f006f1ba222ed8d0e5");
        Context context = config.context;
        String name = config.name;
        // The context is checked after the open helper is built but before it is used; a null
        // context throws IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Factory factory = config.sqliteOpenHelperFactory;
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `tbl_search_query`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so tbl_search_query is the only table handed to
        // InvalidationTracker.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_search_query");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SearchQueryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SearchQueryDao searchQueryDao() {
        // Double-checked lazy creation: the fast path returns without locking once the field is
        // set. Inside the lock the null check repeats, so two racing callers still create only one
        // SearchQueryDaoImpl.
        if (searchQueryDaoInstance != null) {
            return searchQueryDaoInstance;
        }
        synchronized (this) {
            if (searchQueryDaoInstance == null) {
                searchQueryDaoInstance = new SearchQueryDaoImpl(this);
            }
            return searchQueryDaoInstance;
        }
    }
}
