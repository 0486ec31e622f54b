package app.data;

import android.content.Context;

import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;

public final class AppRepositoryFactory implements f.a.a {
    public final f.a.a<Context> contextProvider;
    public final f.a.a<DownloaderDatabase> databaseProvider;

    public AppRepositoryFactory(f.a.a<Context> contextProvider, f.a.a<DownloaderDatabase> databaseProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        // Each get() builds a new AppRepository, reading the context provider before the database
        // provider. Nothing is cached here.
        return new AppRepository(contextProvider.get(), databaseProvider.get());
    }
}
