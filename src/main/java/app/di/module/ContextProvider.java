/*
 * Hands out the Context held by a ContextModule, either through the Provider interface or through
 * the static provideContext, which the component also calls directly.
 */
package app.di.module;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
    public final ContextModule module;

    public ContextProvider(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    /**
     * Throws NullPointerException instead of returning null, so a null context fails on first use
     * rather than when the module is built.
     */
    public static Context provideContext(ContextModule instance) {
        Context context = instance.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
