package app.util;

import g.i.b.i_2;

import java.io.File;
import java.io.FilenameFilter;

import g.n.d_2;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String startsWith;

    public PrefixFilenameFilter(String startsWith) {
        this.startsWith = startsWith;
    }

    /**
     * Used by FileUtils.findFileStartingWith to pick files by name in the temp directory.
     */
    @Override
    public final boolean accept(File file, String filename) {
        String startsWith = this.startsWith;
        i_2.e(startsWith, "$startsWith");
        i_2.d(filename, "filename");
        return d_2.f(filename, startsWith, false, 2);
    }
}
