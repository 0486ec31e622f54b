/*
 * Accepts a file when its name begins with the stored prefix, compared case-sensitively, and
 * ignores the directory argument. For example, the prefix "img" accepts "img_1.jpg" but not
 * "IMG_1.jpg".
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String startsWith;

    public PrefixFilenameFilter(String startsWith) {
        this.startsWith = startsWith;
    }

    @Override
    public final boolean accept(File file, String filename) {
        String startsWith = this.startsWith;
        // The constructor accepts null, so a null prefix only throws here, on the first name
        // tested.
        Intrinsics.checkNotNullParameter(startsWith, "$startsWith");
        Intrinsics.checkNotNullExpressionValue(filename, "filename");
        return StringsKt.startsWith(filename, startsWith, false);
    }
}
