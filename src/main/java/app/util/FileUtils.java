/*
 * Finds files in the app's private temp folder, which is the files directory plus "/temp/" and is
 * created when missing. findFileStartingWith lists that folder through PrefixFilenameFilter and
 * returns the first match or null.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileUtils {
    public static final File findFileStartingWith(Context context, String startsWith) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(startsWith, "startsWith");
        // listFiles returns null when the directory cannot be listed. The order of the array is
        // not defined, so "first" means whichever match the system lists first.
        File[] files = new File(getTempDirectory(context)).listFiles(new PrefixFilenameFilter(startsWith));
        if (files == null) {
            return null;
        }
        // true ^ (length == 0) is simply length != 0, so an empty result also gives null.
        return true ^ (files.length == 0) ? files[0] : null;
    }

    public static final String getTempDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String tempDirectory = Intrinsics.stringPlus(context.getFilesDir().getPath(), "/temp/");
        File file = new File(tempDirectory);
        if (!file.exists()) {
            // The result of mkdirs is not checked. If it fails, the path is still returned, and a
            // later listFiles on it gives null.
            file.mkdirs();
        }
        return tempDirectory;
    }
}
