package app.data;

import android.content.Context;

import app.image.local.ContextHolder;
import app.image.remote.SuggestionService;

import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;

/**
 * Holds the context and database, and creates its inner holder objects in the constructor.
 */
public final class AppRepository {
    public final Context context;
    public final DownloaderDatabase database;
    public final SearchHelper helper;
    public final SearchRepository daoHolder;
    public final SearchApiHolder apiHolder;

    public AppRepository(Context context, DownloaderDatabase downloaderDatabase) {
        this.context = context;
        this.database = downloaderDatabase;
        // Order matters: SearchApiHolder reads AppRepository.this.context in a field initializer,
        // so context must be set before apiHolder is built.
        this.helper = new SearchHelper();
        this.daoHolder = new SearchRepository();
        this.apiHolder = new SearchApiHolder();
    }

    public final class SearchApiHolder {
        public SearchApiHolder() {
        }

        public final ContextHolder contextHolder = new ContextHolder(AppRepository.this.context);
    }

    public final class SearchHelper {
        public SearchHelper() {
        }
    }

    public final class SearchRepository {
        public SearchRepository() {
        }

        public final SuggestionService suggestionService = new SuggestionService();
    }
}
