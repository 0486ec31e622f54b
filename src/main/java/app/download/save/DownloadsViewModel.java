/*
 * Backs the downloads screen with LiveData fields and runs MediaStore work. loadGalleryImages
 * wraps a LocalImageFetcher, built from the repository's context holder, in a Single that runs on
 * the io scheduler and delivers on the main thread: a list goes to DownloadedImagesConsumer and an
 * error goes to ClearResultsOnError. saveToGallery and downloadImage hand the view model itself to
 * MediaStoreSaveTask or ImageDownloadTask, so those tasks can reach its fields, and subscribe with
 * no callbacks. deleteImage runs on the caller's thread and reports a system delete request
 * through pendingDeleteIntent. context and dataRepository must be assigned before the methods that
 * read them.
 */
package app.download.save;

import android.annotation.SuppressLint;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.AppRepository;
import app.image.local.ContextHolder;
import app.image.local.LocalImageFetcher;
import app.image.local.model.DownloadedImage;
import app.image.remote.model.SearchResult;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class DownloadsViewModel extends ViewModel {
    /**
     * Must be assigned before getContext is called; deleteImage reaches the content resolver
     * through it.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;
    /**
     * Read only by loadGalleryImages, which throws if it is still null.
     */
    public AppRepository dataRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the gallery list; ClearResultsOnError sets it to null whenever the loadGalleryImages
     * query fails.
     */
    public final MutableLiveData<List<DownloadedImage>> results = new MutableLiveData<>();
    public final MutableLiveData<Long> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<String> imagePath = new MutableLiveData<>();
    public final MutableLiveData<Boolean> thumbnailOnly = new MutableLiveData<>();
    /**
     * Written with postValue, so deleteImage may run on any thread; observers receive the
     * IntentSender taken from a RecoverableSecurityException.
     */
    public final MutableLiveData<IntentSender> pendingDeleteIntent = new MutableLiveData<>();

    @Override
    public void onCleared() {
        // Disposes disposables, which covers the subscription added in loadGalleryImages.
        this.disposables.dispose();
    }

    /**
     * Returns true whenever no exception is thrown; the row count from ContentResolver.delete and
     * the result of File.delete are not checked, so true does not prove a row or file was removed.
     */
    public final boolean deleteImage(DownloadedImage downloadedImage) {
        Intrinsics.checkNotNullParameter(downloadedImage, "image");
        boolean deleted = true;
        try {
            // Below API 29 the file named by originalUrl is deleted directly before the MediaStore
            // row; from API 29 only the row is deleted.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                String filePath = downloadedImage.originalUrl;
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            // The id must be a decimal row id: for id "42" the uri becomes EXTERNAL_CONTENT_URI
            // with /42 appended, while a non-numeric id throws NumberFormatException and ends in
            // the catch, returning false.
            getContext().getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(downloadedImage.id)), null, null);
        } catch (Exception e) {
            // deleted is reused here to mean "API 29 or higher", then forced to false at the end, so
            // every exception path returns false.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                deleted = false;
            }
            if (deleted) {
                // Only a RecoverableSecurityException carries a user action; any other exception
                // type leaves this null.
                RecoverableSecurityException recoverableSecurityException = e instanceof RecoverableSecurityException ? (RecoverableSecurityException) e : null;
                Unit unit = null;
                if (recoverableSecurityException != null) {
                    // Hands the system's delete-permission request to the UI
                    this.pendingDeleteIntent.postValue(recoverableSecurityException.getUserAction().getActionIntent().getIntentSender());
                    unit = Unit.INSTANCE;
                }
                // unit is still null when no intent was posted, so only those other exceptions are
                // printed.
                if (unit == null) {
                    e.printStackTrace();
                }
            } else {
                // Below API 29 there is no recovery path, so every exception is just printed.
                e.printStackTrace();
            }
            deleted = false;
        }
        return deleted;
    }

    public final void saveToGallery(SearchResult searchResult) {
        Intrinsics.checkNotNullParameter(searchResult, "searchResult");
        // The task runs on the io scheduler and is subscribed at once; nothing is returned to the
        // caller.
        Single.create(new MediaStoreSaveTask(searchResult, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Throws UninitializedPropertyAccessException when context was never assigned; the throw null
     * after it only satisfies the compiler.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final void downloadImage(SearchResult searchResult, boolean thumbnail) {
        Intrinsics.checkNotNullParameter(searchResult, "searchResult");
        // The boolean thumbnail is passed through to ImageDownloadTask unchanged.
        Single<Object> source = Single.create(new ImageDownloadTask(searchResult, this, thumbnail)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Subscribed with no callbacks, so the call returns at once while the download runs on the
        // io scheduler.
        source.subscribe();
    }

    public final void loadGalleryImages() {
        AppRepository appRepository = this.dataRepository;
        if (appRepository == null) {
            // Throws UninitializedPropertyAccessException before any query starts if
            // dataRepository was never assigned.
            Intrinsics.throwUninitializedPropertyAccessException("dataRepository");
            throw null;
        }
        // The fetcher queries through the repository's context holder, not this view model's
        // context field.
        ContextHolder contextHolder = appRepository.localImages.contextHolder;
        Single<List<DownloadedImage>> source = Single.create(new LocalImageFetcher(contextHolder));
        // Checks only that create returned a non-null Single; the long string is just the message
        // used if that check fails.
        Intrinsics.checkNotNullExpressionValue(source, "create { emitter ->\n            try {\n                val images: List<Image>\n                val pathColumn =\n                    if (ApiVersionUtil.isQ) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA\n\n                val columns = arrayOf(\n                    MediaStore.Images.Media._ID,\n                    MediaStore.Images.Media.DISPLAY_NAME,\n                    MediaStore.Images.Media.TITLE,\n                    MediaStore.Images.Media.HEIGHT,\n                    MediaStore.Images.Media.WIDTH,\n                    MediaStore.Images.Media.WIDTH,\n                    pathColumn\n                )\n\n                val cursor = context.contentResolver.query(\n                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,\n                    columns,\n                    \"$pathColumn LIKE '%Pictures/Image Downloader/%'\",\n                    null,\n                    \"${MediaStore.Images.Media.DATE_ADDED} DESC\"\n                )\n\n                if (cursor != null) {\n                    if (cursor.count > 0) {\n                        images = ArrayList()\n\n                        while (cursor.moveToNext()) {\n                            val image = Image()\n                            image.id =\n                                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))\n                                    .toString()\n\n                            image.title =\n                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))\n                            image.height =\n                                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))\n                            image.width =\n                                cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))\n                            image.originalUrl =\n                                if (ApiVersionUtil.isQ)\n                                    \"${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/${\n                                        cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))\n                                    }\"\n                                else\n                                    cursor.getString(cursor.getColumnIndex(pathColumn))\n\n                            images.add(image)\n                        }\n\n                        emitter.onSuccess(images)\n                    } else {\n                        emitter.onError(Exception(\"Cursor count is 0\"))\n                    }\n\n                    cursor.close()\n                } else {\n                    emitter.onError(Exception(\"Cursor is Null.\"))\n                }\n            } catch (exception: Exception) {\n                exception.printStackTrace()\n\n                exception.message?.let {\n                    emitter.onError(exception)\n                }\n            }\n        }");
        // Added to disposables so onCleared() also covers it; a list goes to DownloadedImagesConsumer, and any
        // error goes to ClearResultsOnError, which passes null to results.
        disposables.add(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadedImagesConsumer(this), new ClearResultsOnError(this)));
    }
}
