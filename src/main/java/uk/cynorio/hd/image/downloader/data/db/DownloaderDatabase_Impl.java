package uk.cynorio.hd.image.downloader.data.db;

import android.content.Context;
import android.database.Cursor;

import b.v.i_2;
import b.v.k_2;
import b.v.r.c_2;

import b.x.a.b_2;

import app.data.search.SearchQueryDao;
import app.data.search.SearchQueryDaoImpl;

import java.util.ArrayList;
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
    public b.x.a.c_2 e(b.v.c_2 config) {
        k_2 _openHelper = new k_2(config, new k_2.a(1) {
            // Compares the expected tbl_search_query schema with the one found in the database
            @Override
            public k_2.b_2 a(b_2 db) {
                // Expected shape: query TEXT and date_time INTEGER, both not-null, and _id INTEGER
                // with primary-key position 1. The last constructor argument is 1 here and 2 for
                // columns read back from the database.
                HashMap<String, c_2.a> _columnsSearchQuery = new HashMap<>(3);
                _columnsSearchQuery.put("query", new c_2.a("query", "TEXT", true, 0, null, 1));
                _columnsSearchQuery.put("date_time", new c_2.a("date_time", "INTEGER", true, 0, null, 1));
                _columnsSearchQuery.put("_id", new c_2.a("_id", "INTEGER", true, 1, null, 1));
                // No foreign keys and no indices are expected, so any found in the database makes
                // the comparison fail.
                HashSet<c_2.b_2> _foreignKeysSearchQuery = new HashSet<>(0);
                HashSet<c_2.d_2> _indicesSearchQuery = new HashSet<>(0);
                c_2 _infoSearchQuery = new c_2("tbl_search_query", _columnsSearchQuery, _foreignKeysSearchQuery, _indicesSearchQuery);

                Cursor columnCursor = db.M("PRAGMA table_info(`tbl_search_query`)");
                HashMap<String, c_2.a> existingColumns = new HashMap<>();
                try {
                    // When the cursor reports no columns, existingColumns stays empty and the
                    // check below reports a mismatch.
                    if (columnCursor.getColumnCount() > 0) {
                        int nameIndex = columnCursor.getColumnIndex("name");
                        int typeIndex = columnCursor.getColumnIndex("type");
                        int notNullIndex = columnCursor.getColumnIndex("notnull");
                        int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                        int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                        while (columnCursor.moveToNext()) {
                            String name = columnCursor.getString(nameIndex);
                            String type = columnCursor.getString(typeIndex);
                            // notnull is read as zero or non-zero, and pk is the column's 1-based
                            // position in the primary key, 0 for columns outside it.
                            boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                            String defaultValue = columnCursor.getString(defaultValueIndex);
                            existingColumns.put(name, new c_2.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    columnCursor.close();
                }

                HashSet<c_2.b_2> existingForeignKeys = new HashSet<>();
                Cursor foreignKeyCursor = db.M("PRAGMA foreign_key_list(`tbl_search_query`)");
                try {
                    int idIndex = foreignKeyCursor.getColumnIndex("id");
                    int sequenceIndex = foreignKeyCursor.getColumnIndex("seq");
                    int tableIndex = foreignKeyCursor.getColumnIndex("table");
                    int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                    // The mappings come from the same cursor before the loop, which is why the
                    // loop repositions with moveToPosition instead of relying on moveToNext. Each
                    // mapping carries a key id in d and from/to column names in f and g.
                    List<c_2.c_3> mappings = c_2.a(foreignKeyCursor);
                    int count = foreignKeyCursor.getCount();
                    for (int position = 0; position < count; position++) {
                        foreignKeyCursor.moveToPosition(position);
                        // Only the first row of each foreign key describes it; the mappings hold its columns
                        if (foreignKeyCursor.getInt(sequenceIndex) == 0) {
                            int id = foreignKeyCursor.getInt(idIndex);
                            ArrayList<String> fromColumns = new ArrayList<>();
                            ArrayList<String> toColumns = new ArrayList<>();
                            for (c_2.c_3 mapping : mappings) {
                                // Example: a key with id 0 over two columns has rows with seq 0
                                // and seq 1. Only the seq 0 row builds the key, and both mappings
                                // with d == 0 fill fromColumns and toColumns in list order.
                                if (mapping.d == id) {
                                    fromColumns.add(mapping.f);
                                    toColumns.add(mapping.g);
                                }
                            }
                            existingForeignKeys.add(new c_2.b_2(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                                    foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
                        }
                    }
                } finally {
                    foreignKeyCursor.close();
                }

                // Indices stay null when the index list can't be read completely
                Cursor indexCursor = db.M("PRAGMA index_list(`tbl_search_query`)");
                HashSet<c_2.d_2> existingIndices = null;
                try {
                    int nameIndex = indexCursor.getColumnIndex("name");
                    int originIndex = indexCursor.getColumnIndex("origin");
                    int uniqueIndex = indexCursor.getColumnIndex("unique");
                    // If any of the three columns is missing, existingIndices stays null.
                    if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                        HashSet<c_2.d_2> indices = new HashSet<>();
                        boolean complete = true;
                        while (indexCursor.moveToNext()) {
                            // Only indices created explicitly (origin "c") are compared. Indices
                            // SQLite makes for UNIQUE constraints ("u") or primary keys ("pk") are
                            // skipped.
                            if (!"c".equals(indexCursor.getString(originIndex))) {
                                continue;
                            }
                            // The unique flag is true only when the column holds exactly 1.
                            c_2.d_2 index = c_2.b(db, indexCursor.getString(nameIndex),
                                    indexCursor.getInt(uniqueIndex) == 1);
                            // One unreadable index abandons the whole set and leaves
                            // existingIndices null.
                            if (index == null) {
                                complete = false;
                                break;
                            }
                            indices.add(index);
                        }
                        if (complete) {
                            existingIndices = indices;
                        }
                    }
                } finally {
                    indexCursor.close();
                }

                c_2 _existingSearchQuery = new c_2("tbl_search_query", existingColumns, existingForeignKeys, existingIndices);
                // On mismatch the message names the table and the entity class and prints both the
                // expected and the found descriptions. The false flag marks validation as failed.
                if (!_infoSearchQuery.equals(_existingSearchQuery)) {
                    return new k_2.b_2(false, "tbl_search_query(uk.cynorio.hd.image.downloader.data.db.entities.SearchQuery).\n"
                            + " Expected:\n" + _infoSearchQuery + "\n"
                            + " Found:\n" + _existingSearchQuery);
                }
                // A match yields true with no message.
                return new k_2.b_2(true, null);
            }
        }, "fa9ef35d48311f13a955b3e5538ef7ad", "9736769a7ca3c7f006f1ba222ed8d0e5");
        Context context = config.b;
        String name = config.c;
        // The context is checked after the open helper is built but before it is used; a null
        // context throws IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        b.x.a.g.c_2 factory = (b.x.a.g.c_2) config.a;
        return new b.x.a.g.b_2(context, name, _openHelper, false);
    }

    @Override
    public i_2 d() {
        // There are no shadow tables or views, so tbl_search_query is the only table handed to
        // i_2.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "tbl_search_query");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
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
