/*
 * One static, mutable String shared process-wide, null until assigned.
 */
package app.util;

public final class TempPathHolder {
    public static String tempPath;
}
