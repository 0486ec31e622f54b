package app.download.save;

import android.annotation.SuppressLint;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.provider.MediaStore;

import b.q.y;

import app.data.AppRepository;
import app.image.local.ContextHolder;
import app.image.local.LocalImageFetcher;
import app.image.local.model.DownloadedImage;
import app.image.remote.model.SearchResult;
import g.i.b.i_2;

import java.io.File;
import java.util.List;

/**
 * context and dataRepository must be assigned after construction; getContext and loadGalleryImages
 * throw if they are still null.
 */
public final class DownloadsViewModel extends y {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public AppRepository dataRepository;
    public final e.a.g.a disposables = new e.a.g.a();
    public final b.q.q<List<DownloadedImage>> results = new b.q.q<>();
    public final b.q.q<Long> lastImageId = new b.q.q<>();
    public final b.q.q<String> hasNextPage = new b.q.q<>();
    public final b.q.q<Boolean> hasItems = new b.q.q<>();
    public final b.q.q<IntentSender> pendingDeleteIntent = new b.q.q<>();

    @Override
    public void a() {
        // Applies d() to disposables, which covers the subscription added in loadGalleryImages.
        this.disposables.d();
    }

    /**
     * Returns true only when the MediaStore delete call completes without throwing.
     */
    public final boolean deleteImage(DownloadedImage downloadedImage) {
        i_2.e(downloadedImage, "image");
        boolean z = true;
        try {
            // Below API 29, originalUrl is treated as a file path and that file is deleted first;
            // the result of File.delete is ignored.
            if (!(Build.VERSION.SDK_INT >= 29)) {
                String str = downloadedImage.originalUrl;
                i_2.e(str, "filePath");
                File file = new File(str);
                if (file.exists()) {
                    file.delete();
                }
            }
            // A non-numeric id makes Long.parseLong throw, which the catch below turns into false.
            getContext().getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(downloadedImage.id)), null, null);
        } catch (Exception e) {
            // z is reused here to mean "API 29 or higher", then forced to false at the end, so
            // every exception path returns false.
            if (!(Build.VERSION.SDK_INT >= 29)) {
                z = false;
            }
            if (z) {
                // From API 29 on, deleting media that another app owns can throw
                // RecoverableSecurityException, which carries a system request for the user's
                // consent.
                RecoverableSecurityException recoverableSecurityException = e instanceof RecoverableSecurityException ? (RecoverableSecurityException) e : null;
                g.e_2 unit = null;
                if (recoverableSecurityException != null) {
                    // Hands the system's delete-permission request to the UI
                    this.pendingDeleteIntent.h(recoverableSecurityException.getUserAction().getActionIntent().getIntentSender());
                    unit = g.e_2.a;
                }
                // Exceptions with no recoverable action are only logged.
                if (unit == null) {
                    e.printStackTrace();
                }
            } else {
                e.printStackTrace();
            }
            z = false;
        }
        return z;
    }

    public final void loadSearchResult(SearchResult searchResult) {
        i_2.e(searchResult, "searchResult");
        e.a.b_2.a(new MediaStoreSaveTask(searchResult, this)).g(e.a.l.a.a_3).c(e.a.f.a.a.a()).d(e.a.j.b.a.b, e.a.j.b.a.c);
    }

    public final Context getContext() {
        Context context2 = this.context;
        if (context2 != null) {
            return context2;
        }
        i_2.j("context");
        throw null;
    }

    public final void fetchSearchResult(SearchResult searchResult, boolean z) {
        i_2.e(searchResult, "searchResult");
        // The boolean z is passed through to ImageDownloadTask unchanged.
        e.a.b_2 source = e.a.b_2.a(new ImageDownloadTask(searchResult, this, z)).g(e.a.l.a.a_3).c(e.a.f.a.a.a());
        e.a.i.a aVar = e.a.j.b.a.b;
        e.a.i.a aVar2 = e.a.j.b.a.c;
        source.e(new e.a.j.c.a<>(aVar, aVar2));
    }

    public final void loadGalleryImages() {
        e.a.g.a aVar = this.disposables;
        AppRepository appRepository = this.dataRepository;
        if (appRepository == null) {
            i_2.j("dataRepository");
            throw null;
        }
        // The fetcher reads through the repository's ContextHolder, so dataRepository must already
        // be set.
        ContextHolder contextHolder = appRepository.apiHolder.holder;
        e.a.b_2 source = e.a.b_2.a(new LocalImageFetcher(contextHolder));
        i_2.d(source, "create { emitter ->\n            try {\n                val images: List<Image>\n                val pathColumn =\n                    if (ApiVersionUtil.isQ) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA\n\n                val columns = arrayOf(\n                    MediaStore.Images.Media._ID,\n                    MediaStore.Images.Media.DISPLAY_NAME,\n                    MediaStore.Images.Media.TITLE,\n                    MediaStore.Images.Media.HEIGHT,\n                    MediaStore.Images.Media.WIDTH,\n                    MediaStore.Images.Media.WIDTH,\n                    pathColumn\n                )\n\n                val cursor = context.contentResolver.query(\n                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,\n                    columns,\n                    \"$pathColumn LIKE '%Pictures/Image Downloader/%'\",\n                    null,\n                    \"${MediaStore.Images.Media.DATE_ADDED} DESC\"\n                )\n\n                if (cursor != null) {\n                    if (cursor.count > 0) {\n                        images = ArrayList()\n\n                        while (cursor.moveToNext()) {\n                            val image = Image()\n                            image.id =\n                                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))\n                                    .toString()\n\n                            image.title =\n                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))\n                            image.height =\n                                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))\n                            image.width =\n                                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))\n                            image.originalUrl =\n                                if (ApiVersionUtil.isQ)\n                                    \"${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/${\n                                        cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))\n                                    }\"\n                                else\n                                    cursor.getString(cursor.getColumnIndex(pathColumn))\n\n                            images.add(image)\n                        }\n\n                        emitter.onSuccess(images)\n                    } else {\n                        emitter.onError(Exception(\"Cursor count is 0\"))\n                    }\n\n                    cursor.close()\n                } else {\n                    emitter.onError(Exception(\"Cursor is Null.\"))\n                }\n            } catch (exception: Exception) {\n                exception.printStackTrace()\n\n                exception.message?.let {\n                    emitter.onError(exception)\n                }\n            }\n        }");
        // Added to disposables so a() also covers it; a list goes to ResultsListConsumer, and any
        // error goes to ClearResultsOnError, which passes null to results.
        aVar.c(source.g(e.a.l.a.a_3).c(e.a.f.a.a.a()).d(new ResultsListConsumer(this), new ClearResultsOnError(this)));
    }
}
