package app.util;

/**
 * The browser package chosen for Custom Tabs, cached by OpenInBrowserClickListener once found.
 */
public final class CustomTabsHelper {
    public static String cachedPackageName;
}
