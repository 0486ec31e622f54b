/*
 * Holds the context that DatabaseProvider uses to build the Room database.
 */
package app.di.module;

import android.content.Context;

public final class AppContextModule {
    public final Context context;

    public AppContextModule(Context context) {
        this.context = context;
    }
}
