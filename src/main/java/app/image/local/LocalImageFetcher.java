/*
 * Lists the images stored under a "Pictures/Image Downloader/" folder on external storage, newest
 * first, by querying MediaStore through the ContentResolver of the holder's Context. The result is
 * a list of DownloadedImage emitted once to an RxJava Single. The path column depends on the API
 * level, and that choice decides both the query filter and how each image's originalUrl is built.
 * A null cursor, a query with no rows and any exception all end in onError, so a subscriber never
 * receives an empty list.
 */
package app.image.local;

import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import app.image.local.model.DownloadedImage;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Task implementation of fetching local images
 */
public final class LocalImageFetcher implements SingleOnSubscribe<List<DownloadedImage>> {

  /**
   * Checked for null before the try block, so a null holder throws out of subscribe instead of
   * being passed to the emitter by the catch below.
   */
  public final ContextHolder holder;

  @Override
  public final void subscribe(SingleEmitter<List<DownloadedImage>> emitter) {
    ContextHolder contextHolder = this.holder;
    Intrinsics.checkNotNullParameter(contextHolder, "this$0");
    Intrinsics.checkNotNullParameter(emitter, "emitter");

    try {

      // From API 29 the filter runs on RELATIVE_PATH, for example "Pictures/Image Downloader/".
      // Below that it runs on DATA, an absolute file path such as ".../Pictures/Image
      // Downloader/a.jpg". The leading % in the pattern lets both forms match.
      boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
      String  path = isAndroidQ ? MediaStore.Images.Media.RELATIVE_PATH : MediaStore.Images.Media.DATA;
      String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.WIDTH, path};
      // The pattern is joined into the selection text and no selection arguments are passed. The
      // trailing % also matches files in subfolders of the folder.
      String selection = Intrinsics.stringPlus(path, " LIKE '%Pictures/Image Downloader/%'");

      // Rows are sorted by DATE_ADDED descending, so the newest image comes first in the emitted
      // list.
      Cursor cursor = contextHolder.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
      if (cursor != null) {
        try {
          // Zero matching rows is reported as an error, not as an empty list.
          if (cursor.getCount() > 0) {
            ArrayList images = new ArrayList();

            while (cursor.moveToNext()) {
              // resource, size, format and thumbnailUrl are never set below, so they stay empty
              // strings.
              DownloadedImage image = new DownloadedImage("", "", 0, 0, "", "", "", "", "");
                // Every column read in this loop is in the projection, so getColumnIndex does not
                // return -1 here.
                String id = String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
              Intrinsics.checkNotNullParameter(id, "<set-?>");
                image.id = id;

              String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
              // A row with a null TITLE makes this check throw. The outer catch then emits the
              // error and drops every row read so far.
              Intrinsics.checkNotNullExpressionValue(title, "cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))");
              Intrinsics.checkNotNullParameter(title, "<set-?>");
              image.title = title;

              image.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
              image.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));

              String pathField;
              if (isAndroidQ) {
                pathField = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
              } else {
                pathField = cursor.getString(cursor.getColumnIndex(path));
                Intrinsics.checkNotNullExpressionValue(pathField, "cursor.getString(cursor.getColumnIndex(pathColumn))");
              }

              Intrinsics.checkNotNullParameter(pathField, "<set-?>");
              image.originalUrl = pathField;

              images.add(image);
            }

              // The list is emitted once, after every row has been read.
              emitter.onSuccess(images);
          } else {
            Exception error = new Exception("Cursor count is 0");
              emitter.onError(error);
          }
        } finally {
          // Closed also when reading a row throws.
          cursor.close();
        }
      } else {
        // A null cursor is reported as its own error, separate from the empty case.
        Exception error = new Exception("Cursor is Null.");
          emitter.onError(error);
      }
    } catch (Exception ex) {
      // Every exception reaches the emitter, including one with a null message.
      ex.printStackTrace();
      emitter.onError(ex);
    }
  }


  /**
   * The holder is stored as passed; the null check happens only when subscribe runs.
   */
  public LocalImageFetcher(ContextHolder holder) {
    this.holder = holder;
  }

}
