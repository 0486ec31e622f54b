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

/**
 * context and appPreferences must be assigned before use; clearTempDirectory and getAppPreferences
 * throw if they are still null.
 */
public final class MainViewModel extends ViewModel {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public PreferenceStore appPreferences;

    /**
     * Creates the temp folder under getFilesDir() if it is missing, then deletes each direct
     * child; for example, temp/a.jpg is removed.
     */
    public final void clearTempDirectory() {
        Context context2 = this.context;
        if (context2 != null) {
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(context2, "context");
            String tempPath = Intrinsics.stringPlus(context2.getFilesDir().getPath(), "/temp/");
            File file2 = new File(tempPath);
            if (!file2.exists()) {
                // The result of mkdirs is ignored; if creation fails, the exists check below skips
                // the cleanup.
                file2.mkdirs();
            }
            Intrinsics.checkNotNullParameter(tempPath, "directory");
            File file3 = new File(tempPath);
            if (file3.exists() && file3.isDirectory()) {
                String[] list = file3.list();
                // File.list returns null on an I/O error, and then nothing is deleted.
                if (list != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "children");
                    for (String str : list) {
                        // File.delete removes only files and empty folders, so a subfolder that
                        // still holds files stays.
                        new File(file3, str).delete();
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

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
        return Locale.getDefault();
    }

    /**
     * Defaults to true when the key is absent; isRememberSearchFilters and isSafeSearch follow the
     * same rule.
     */
    public final boolean isHistoryEnabled() {
        PreferenceStore appPreferences2 = getAppPreferences();
        String string = appPreferences2.context.getString(R.string.pref_enable_history_key);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.pref_enable_history_key)");
        return appPreferences2.getOrPutBoolean(string, true);
    }

    public final int getRateUsCountDown() {
        PreferenceStore appPreferences2 = getAppPreferences();
        String string = appPreferences2.context.getString(R.string.pref_rate_us_count_down);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.pref_rate_us_count_down)");
        Intrinsics.checkNotNullParameter(string, "key");
        int i = 0;
        // A missing key is written as 0 before the read; apply updates the in-memory preferences
        // at once, so getInt sees that 0.
        if (!appPreferences2.preferences.contains(string)) {
            SharedPreferences.Editor edit = appPreferences2.preferences.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
            edit.putInt(string, 0);
            edit.apply();
        }
        return appPreferences2.preferences.getInt(string, i);
    }

    public final boolean isRememberSearchFilters() {
        PreferenceStore appPreferences2 = getAppPreferences();
        String string = appPreferences2.context.getString(R.string.pref_remember_search_filters_key);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.pref_remember_search_filters_key)");
        return appPreferences2.getOrPutBoolean(string, true);
    }

    public final boolean isSafeSearch() {
        PreferenceStore appPreferences2 = getAppPreferences();
        String string = appPreferences2.context.getString(R.string.pref_safe_search_key);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.pref_safe_search_key)");
        return appPreferences2.getOrPutBoolean(string, true);
    }

    /**
     * apply writes to disk in the background, but later reads in this process already see the new
     * value.
     */
    public final void setNeverAskAgain(boolean z) {
        PreferenceStore appPreferences2 = getAppPreferences();
        String string = appPreferences2.context.getString(R.string.pref_never_ask_again);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.pref_never_ask_again)");
        Intrinsics.checkNotNullParameter(string, "key");
        SharedPreferences.Editor edit = appPreferences2.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
        edit.putBoolean(string, z);
        edit.apply();
    }

    /**
     * The value is not range-checked; any int, including a negative one, is stored as given.
     */
    public final void setRateUsCountDown(int i) {
        PreferenceStore appPreferences2 = getAppPreferences();
        String string = appPreferences2.context.getString(R.string.pref_rate_us_count_down);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.pref_rate_us_count_down)");
        Intrinsics.checkNotNullParameter(string, "key");
        SharedPreferences.Editor edit = appPreferences2.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
        edit.putInt(string, i);
        edit.apply();
    }
}
