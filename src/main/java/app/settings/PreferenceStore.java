/*
 * Wraps the app's private SharedPreferences file, named after the package, and offers a boolean
 * read that saves the default the first time a key is missing. Once saved, the stored value wins
 * over any later default passed for that key.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {

  public final String preferencesName;

  public SharedPreferences preferences;

  public Context context;

  public PreferenceStore(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");

      preferencesName = "preferences";
      // The file name is the package name followed by _preferences.
      SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_" + "preferences", Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(preferences, "{\n            PreferenceManager.getDefaultSharedPreferences(context)\n        }");
      this.preferences = preferences;
      this.context = context;
  }

  // returns the stored boolean, saving the default value first when the key is missing
  public final boolean getOrPutBoolean(String key, boolean defaultValue) {
      Intrinsics.checkNotNullParameter(key, "key");

    // apply writes to disk in the background but updates the in-memory values at once, so the
    // getBoolean below already sees the saved default. A key stored with a non-boolean value makes
    // getBoolean throw.
    if (!this.preferences.contains(key)) {
        SharedPreferences.Editor edits = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edits, "preferences.edit()");
        edits.putBoolean(key, defaultValue);
        edits.apply();
    }
    return this.preferences.getBoolean(key, defaultValue);
  }

}
