/*
 * Supplies the app's Room database and builds it at most once per process. The instance is stored
 * in DownloaderDatabase's static INSTANCE field, so later calls from any DatabaseProvider return
 * that same object.
 */
package app.di.module;

import android.content.Context;

import androidx.room.Room;

import javax.inject.Provider;

import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;

public final class DatabaseProvider implements Provider<DownloaderDatabase> {
    public final AppContextModule module;

    public DatabaseProvider(AppContextModule module) {
        this.module = module;
    }

    @Override
    public DownloaderDatabase get() {
        // The context is only needed on first creation; if it is null at that point,
        // getApplicationContext throws.
        Context context = module.context;
        // Double-checked creation of the single database instance
        DownloaderDatabase instance = DownloaderDatabase.INSTANCE;
        if (instance == null) {
            // Locking on the companion and reading INSTANCE again stops two threads that both saw
            // null from each building a database.
            synchronized (DownloaderDatabase.Companion) {
                instance = DownloaderDatabase.INSTANCE;
                if (instance == null) {
                    // The database is built from the application context, so once INSTANCE is set,
                    // contexts held by later modules are ignored.
                    Context applicationContext = context.getApplicationContext();
                    DownloaderDatabase database = Room.databaseBuilder(applicationContext, DownloaderDatabase.class, "downloader.db").build();
                    DownloaderDatabase.INSTANCE = database;
                    instance = database;
                }
            }
        }
        return instance;
    }
}
