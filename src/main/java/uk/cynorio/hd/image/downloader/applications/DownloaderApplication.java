/*
 * Application subclass that, in onCreate, builds the dependency component from a
 * ContextModule and an AppContextModule, both given this instance. It keeps the component in
 * applicationComponent for other code to read through the getter. It also passes an empty error
 * lambda to RxJavaPlugins.setErrorHandler.
 */
package uk.cynorio.hd.image.downloader.applications;

import android.app.Application;

import io.reactivex.plugins.RxJavaPlugins;

import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.module.AppContextModule;
import app.di.module.ContextModule;

public final class DownloaderApplication extends Application {

    /**
     * Null until onCreate assigns it, so a read before the application is created gets null.
     */
    public AppComponent applicationComponent;

    public final AppComponent getApplicationComponent() {
        return applicationComponent;
    }

    public final void setApplicationComponent(AppComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setApplicationComponent(AppComponentImpl.builder()
            .setContextModule(new ContextModule(this))
            .setAppContextModule(new AppContextModule(this))
            .build());

        RxJavaPlugins.setErrorHandler(error -> { });
    }
}
