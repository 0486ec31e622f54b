/*
 * Holds the context that ContextProvider hands out to the settings and repository factories and to
 * view models.
 */
package app.di.module;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context){
        this.context = context;
    }
}
