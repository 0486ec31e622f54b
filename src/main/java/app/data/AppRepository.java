/*
 * Bundles an Android Context and a DownloaderDatabase with three inner helper objects, all created
 * once in the constructor. LocalImages and SearchRepository are non-static inner classes, so each
 * keeps a reference to its enclosing AppRepository. LocalImages wraps the context in a
 * ContextHolder, SearchRepository builds its own SearchService, and SearchHelper holds no state.
 */
package app.data;

import android.content.Context;

import app.image.local.ContextHolder;
import app.image.remote.SearchService;

import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;

public final class AppRepository {
    public final Context context;
    public final DownloaderDatabase database;
    public final SearchHelper helper;
    public final SearchRepository searchRepository;
    public final LocalImages localImages;

    public AppRepository(Context context, DownloaderDatabase downloaderDatabase) {
        this.context = context;
        this.database = downloaderDatabase;
        // Order matters: LocalImages reads AppRepository.this.context in a field initializer,
        // so context must be set before localImages is built.
        this.helper = new SearchHelper();
        this.searchRepository = new SearchRepository();
        this.localImages = new LocalImages();
    }

    public final class LocalImages {
        public LocalImages() {
        }

        /**
         * This initializer runs when LocalImages is constructed, before its empty constructor
         * body.
         */
        public final ContextHolder contextHolder = new ContextHolder(AppRepository.this.context);
    }

    public final class SearchHelper {
        public SearchHelper() {
        }
    }

    public final class SearchRepository {
        public SearchRepository() {
        }

        public final SearchService searchService = new SearchService();
    }
}
