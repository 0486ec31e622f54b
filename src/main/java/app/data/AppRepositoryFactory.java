/*
 * Builds a new AppRepository on every get() call, taking the Context and DownloaderDatabase from
 * the two injected providers at that moment rather than when the factory is built. It implements
 * the raw Provider type, so get() returns Object.
 */
package app.data;

import android.content.Context;

import javax.inject.Provider;

import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;

public final class AppRepositoryFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<DownloaderDatabase> databaseProvider;

    public AppRepositoryFactory(Provider<Context> contextProvider, Provider<DownloaderDatabase> databaseProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        return new AppRepository(contextProvider.get(), databaseProvider.get());
    }
}
