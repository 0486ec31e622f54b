/* Stand-in for the system's MediaStore images provider (authority "media"), which Robolectric, the app's host here, lacks. */
package standin.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the image rows in an SQLite table (a database file in the context's cache dir), so projection,
 * selection (with its arguments) and sort order work as SQL does, and each image's bytes in a file under
 * the context's files dir (standin-media/&lt;RELATIVE_PATH&gt;&lt;_id&gt;), or at the DATA path the caller gave,
 * as the system does below Android Q. Answers content://media/&lt;volume&gt;/images/media (the collection) and
 * .../images/media/&lt;id&gt; (one row). Like the system's provider it ends RELATIVE_PATH with "/", fills _id,
 * DATE_ADDED and DATE_MODIFIED (seconds) and DATA, and hides rows whose IS_PENDING is 1 from queries.
 * Register with {@code Robolectric.setupContentProvider(MediaStoreProvider.class, "media")}.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGE_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A file, so that the rows outlive this provider object (e.g. when it is registered again), as the system's do
        db = SQLiteDatabase.openOrCreateDatabase(new File(getContext().getCacheDir(), "standin-media.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + MediaColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MediaColumns.DATA + " TEXT, "
                + MediaColumns.TITLE + " TEXT, "
                + MediaColumns.DISPLAY_NAME + " TEXT, "
                + MediaColumns.MIME_TYPE + " TEXT, "
                + MediaColumns.WIDTH + " INTEGER, "
                + MediaColumns.HEIGHT + " INTEGER, "
                + MediaColumns.RELATIVE_PATH + " TEXT, "
                + MediaColumns.IS_PENDING + " INTEGER NOT NULL DEFAULT 0, "
                + MediaColumns.DATE_ADDED + " INTEGER, "
                + MediaColumns.DATE_MODIFIED + " INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Other tables of the authority (e.g. the thumbnails Glide asks for) are not kept: no cursor.
        if (MATCHER.match(uri) != IMAGES && MATCHER.match(uri) != IMAGE_ID) {
            return null;
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        where = MediaColumns.IS_PENDING + " = 0" + (where == null ? "" : " AND " + where);
        Cursor cursor = db.query(TABLE, projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMAGES:
                return "vnd.android.cursor.dir/image";
            case IMAGE_ID:
                return string(ContentUris.parseId(uri), MediaColumns.MIME_TYPE);
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues given) {
        if (MATCHER.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues values = new ContentValues(given);
        long now = System.currentTimeMillis() / 1000;
        String data = values.getAsString(MediaColumns.DATA);
        String relativePath = values.getAsString(MediaColumns.RELATIVE_PATH);
        String external = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        if (relativePath == null && data != null && data.startsWith(external)) {
            relativePath = (new File(data).getParent() + "/").substring(external.length());
        }
        values.put(MediaColumns.RELATIVE_PATH, withSlash(relativePath == null ? Environment.DIRECTORY_PICTURES : relativePath));
        if (values.getAsString(MediaColumns.DISPLAY_NAME) == null && data != null) {
            values.put(MediaColumns.DISPLAY_NAME, new File(data).getName());
        }
        String displayName = values.getAsString(MediaColumns.DISPLAY_NAME);
        if (values.getAsString(MediaColumns.TITLE) == null && displayName != null) {
            values.put(MediaColumns.TITLE, displayName.contains(".") ? displayName.substring(0, displayName.lastIndexOf('.')) : displayName);
        }
        if (values.getAsString(MediaColumns.MIME_TYPE) == null) {
            String guessed = displayName == null ? null : URLConnection.guessContentTypeFromName(displayName);
            values.put(MediaColumns.MIME_TYPE, guessed != null ? guessed : "image/jpeg");
        }
        values.put(MediaColumns.DATE_ADDED, now);
        values.put(MediaColumns.DATE_MODIFIED, now);
        long id = db.insertOrThrow(TABLE, null, values);
        if (data == null) {
            // The bytes' file, named by the row id, under the row's relative path
            File file = new File(new File(getContext().getFilesDir(), "standin-media/" + values.getAsString(MediaColumns.RELATIVE_PATH)), String.valueOf(id));
            ContentValues path = new ContentValues();
            path.put(MediaColumns.DATA, file.getAbsolutePath());
            db.update(TABLE, path, MediaColumns._ID + " = ?", new String[]{String.valueOf(id)});
        }
        Uri row = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues given, String selection, String[] selectionArgs) {
        ContentValues values = new ContentValues(given);
        if (values.getAsString(MediaColumns.RELATIVE_PATH) != null) {
            values.put(MediaColumns.RELATIVE_PATH, withSlash(values.getAsString(MediaColumns.RELATIVE_PATH)));
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        int count = db.update(TABLE, values, where, args.toArray(new String[0]));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        String[] whereArgs = args.toArray(new String[0]);
        List<String> files = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{MediaColumns.DATA}, where, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                files.add(cursor.getString(0));
            }
        }
        int count = db.delete(TABLE, where, whereArgs);
        for (String file : files) {
            if (file != null) {
                new File(file).delete();
            }
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != IMAGE_ID) {
            throw new FileNotFoundException("Unknown URI " + uri);
        }
        String data = string(ContentUris.parseId(uri), MediaColumns.DATA);
        if (data == null) {
            throw new FileNotFoundException("No image " + uri);
        }
        File file = new File(data);
        int bits = ParcelFileDescriptor.parseMode(mode);
        if ((bits & ParcelFileDescriptor.MODE_CREATE) != 0) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, bits);
    }

    /** The where clause of a collection or row uri and the caller's selection; its arguments go to args. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        String where;
        switch (MATCHER.match(uri)) {
            case IMAGES:
                where = selection;
                break;
            case IMAGE_ID:
                args.add(String.valueOf(ContentUris.parseId(uri)));
                where = MediaColumns._ID + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return where == null ? null : "(" + where + ")";
    }

    /** One column of the row with this id (pending or not), or null. */
    private String string(long id, String column) {
        try (Cursor cursor = db.query(TABLE, new String[]{column}, MediaColumns._ID + " = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static String withSlash(String path) {
        return path.endsWith("/") ? path : path + "/";
    }
}
