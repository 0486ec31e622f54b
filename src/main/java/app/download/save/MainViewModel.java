/*
 * Supplies the main screen with preference values and clears the temp directory under the app's
 * files directory. Every preference method goes through getAppPreferences, fetches its key string
 * from resources via the store's own context, and reads or writes the store's SharedPreferences;
 * the three boolean getters pass true to getOrPutBoolean. clearTempDirectory and getAppPreferences
 * throw UninitializedPropertyAccessException when context or appPreferences was never assigned, so
 * both must be set before use.
 */
package app.download.save;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.settings.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Locale;

import uk.cynorio.hd.image.downloader.R;

public final class MainViewModel extends ViewModel {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public PreferenceStore appPreferences;

    /**
     * Builds the path by plain concatenation, the getFilesDir path plus "/temp/", creates the
     * folder if absent, then deletes each direct child; File.delete fails on a non-empty
     * subdirectory, and no result is checked.
     */
    public final void clearTempDirectory() {
        Context context = this.context;
        if (context != null) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            String tempPath = Intrinsics.stringPlus(context.getFilesDir().getPath(), "/temp/");
            File tempDirectory = new File(tempPath);
            if (!tempDirectory.exists()) {
                // If mkdirs fails, the exists test below is false and nothing is deleted.
                tempDirectory.mkdirs();
            }
            Intrinsics.checkNotNullParameter(tempPath, "directory");
            File directory = new File(tempPath);
            if (directory.exists() && directory.isDirectory()) {
                String[] children = directory.list();
                // list returns null on an I/O error, and then the loop is skipped.
                if (children != null) {
                    Intrinsics.checkNotNullExpressionValue(children, "children");
                    for (String child : children) {
                        new File(directory, child).delete();
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    /**
     * The throw null after the Intrinsics call never runs; it only satisfies the compiler.
     */
    public final PreferenceStore getAppPreferences() {
        PreferenceStore preferenceStore = this.appPreferences;
        if (preferenceStore != null) {
            return preferenceStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
        throw null;
    }

    /**
     * The device's locale, which the image search sends as its language (hl).
     */
    public final Locale language() {
        // Read at each call, so a change of the device locale is picked up without recreating the
        // view model.
        return Locale.getDefault();
    }

    public final boolean isHistoryEnabled() {
        PreferenceStore preferenceStore = getAppPreferences();
        String key = preferenceStore.context.getString(R.string.pref_enable_history_key);
        Intrinsics.checkNotNullExpressionValue(key, "context.getString(R.string.pref_enable_history_key)");
        return preferenceStore.getOrPutBoolean(key, true);
    }

    public final int getRateUsCountDown() {
        PreferenceStore preferenceStore = getAppPreferences();
        String key = preferenceStore.context.getString(R.string.pref_rate_us_count_down);
        Intrinsics.checkNotNullExpressionValue(key, "context.getString(R.string.pref_rate_us_count_down)");
        Intrinsics.checkNotNullParameter(key, "key");
        // On the first read the key is created with 0, so both the stored value and the returned
        // value start at 0.
        if (!preferenceStore.preferences.contains(key)) {
            SharedPreferences.Editor edit = preferenceStore.preferences.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
            edit.putInt(key, 0);
            // apply writes to disk asynchronously but updates the in-memory map at once, so the
            // getInt below already sees the 0.
            edit.apply();
        }
        return preferenceStore.preferences.getInt(key, 0);
    }

    public final boolean isRememberSearchFilters() {
        PreferenceStore preferenceStore = getAppPreferences();
        String key = preferenceStore.context.getString(R.string.pref_remember_search_filters_key);
        Intrinsics.checkNotNullExpressionValue(key, "context.getString(R.string.pref_remember_search_filters_key)");
        return preferenceStore.getOrPutBoolean(key, true);
    }

    public final boolean isSafeSearch() {
        PreferenceStore preferenceStore = getAppPreferences();
        String key = preferenceStore.context.getString(R.string.pref_safe_search_key);
        Intrinsics.checkNotNullExpressionValue(key, "context.getString(R.string.pref_safe_search_key)");
        return preferenceStore.getOrPutBoolean(key, true);
    }

    /**
     * Overwrites any stored value; nothing reads this key in this class.
     */
    public final void setNeverAskAgain(boolean neverAskAgain) {
        PreferenceStore preferenceStore = getAppPreferences();
        String key = preferenceStore.context.getString(R.string.pref_never_ask_again);
        Intrinsics.checkNotNullExpressionValue(key, "context.getString(R.string.pref_never_ask_again)");
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor edit = preferenceStore.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
        edit.putBoolean(key, neverAskAgain);
        edit.apply();
    }

    public final void setRateUsCountDown(int countDown) {
        PreferenceStore preferenceStore = getAppPreferences();
        String key = preferenceStore.context.getString(R.string.pref_rate_us_count_down);
        Intrinsics.checkNotNullExpressionValue(key, "context.getString(R.string.pref_rate_us_count_down)");
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor edit = preferenceStore.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
        // Any int is stored as given, with no range check, negatives included; getRateUsCountDown
        // returns it unchanged.
        edit.putInt(key, countDown);
        edit.apply();
    }
}
