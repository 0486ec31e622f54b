package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day of a time stamp as text, e.g. "05 Mar 2024"; search history groups its rows by this text.
 */
public final class DateFormatHelper {
    public static String formatDate(long time) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(time));
    }
}
