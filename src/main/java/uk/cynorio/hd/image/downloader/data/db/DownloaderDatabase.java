/*
 * Abstract database whose only query access is searchQueryDao, supplied by
 * DownloaderDatabase_Impl. INSTANCE is volatile, so a value written by one thread is seen by the
 * others.
 */
package uk.cynorio.hd.image.downloader.data.db;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.search.SearchQueryDao;

public abstract class DownloaderDatabase extends RoomDatabase {

    public static volatile DownloaderDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);

    public abstract SearchQueryDao searchQueryDao();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}
    }
}
