/*
 * Application subclass that, in onCreate, builds the dependency component from an
 * ApplicationModule and a DatabaseModule, both given this instance. It keeps the component in
 * applicationComponent for other code to read through the getter. It also passes an empty error
 * lambda to e.a.k.a.c.
 */
package uk.cynorio.hd.image.downloader.applications;

import b.s.f_2;

import app.di.component.AppComponent;
import uk.cynorio.hd.image.downloader.di.component.DaggerAppComponent;
import uk.cynorio.hd.image.downloader.di.module.ApplicationModule;
import uk.cynorio.hd.image.downloader.di.module.DatabaseModule;

public final class DownloaderApplication extends f_2 {

    public static final int DEFAULT_VALUE = 0;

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

        setApplicationComponent(DaggerAppComponent.builder()
            .applicationModule(new ApplicationModule(this))
            .databaseModule(new DatabaseModule(this))
            .build());

        e.a.k.a.c(error -> { });
    }
}
