/*
 * Builds the app's dependency graph with Dagger's runtime helpers. A Builder collects two context
 * modules, and build checks that both are set before the private constructor runs initialize once
 * to create every provider. The preference store and repository providers are wrapped in
 * DoubleCheck, so each hands out one shared instance. The context and database providers are left
 * plain. The inject methods then copy values from these providers into view model fields, so a
 * view model must be passed through the matching inject method before it uses those fields.
 */
package app.di.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.AppRepository;
import app.data.AppRepositoryFactory;
import app.settings.PreferenceStore;
import app.settings.SettingsStoreFactory;
import app.di.module.AppContextModule;
import app.di.module.ContextModule;
import app.di.module.ContextProvider;
import app.di.module.DatabaseProvider;
import app.download.save.DownloadsViewModel;
import app.download.save.MainViewModel;
import app.download.save.SearchViewModel;

import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;

public final class AppComponentImpl implements AppComponent {
  /**
   * Kept so the inject methods can read the context directly through
   * ContextProvider.provideContext instead of going through contextProvider.
   */
  public final ContextModule contextModule;

  public Provider<Context> contextProvider;

  public Provider<PreferenceStore> preferenceStoreProvider;

  public Provider<DownloaderDatabase> databaseProvider;

  public Provider<AppRepository> repositoryProvider;

  private AppComponentImpl(ContextModule contextModuleParam,
      AppContextModule appContextModuleParam) {
    this.contextModule = contextModuleParam;
    initialize(contextModuleParam, appContextModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ContextModule contextModuleParam,
      AppContextModule appContextModuleParam) {
    this.contextProvider = new ContextProvider(contextModuleParam);
    // Settings store and repository are wrapped so that each is created only once
    Provider<PreferenceStore> settingsStoreFactory = new SettingsStoreFactory(contextProvider);
    // The instanceof test only skips wrapping a provider that is already a DoubleCheck, so a
    // caching provider is never wrapped twice.
    this.preferenceStoreProvider = !(settingsStoreFactory instanceof DoubleCheck)
        ? DoubleCheck.provider(settingsStoreFactory) : settingsStoreFactory;
    // Not wrapped in DoubleCheck, because DatabaseProvider keeps its own single instance in
    // DownloaderDatabase.INSTANCE.
    this.databaseProvider = new DatabaseProvider(appContextModuleParam);
    // Must come after the context and database providers are assigned, because the repository
    // factory takes both as inputs.
    Provider<AppRepository> repositoryFactory = new AppRepositoryFactory(contextProvider, databaseProvider);
    this.repositoryProvider = !(repositoryFactory instanceof DoubleCheck)
        ? DoubleCheck.provider(repositoryFactory) : repositoryFactory;

  }

  public void injectDownloadsViewModel(DownloadsViewModel viewModel) {
    injectDownloadsViewModelMembers(viewModel);
  }

  /**
   * Despite its name, this fills a MainViewModel with the context and the single shared preference
   * store.
   */
  public void injectSharedViewModel(MainViewModel viewModel) {
    injectMainViewModel(viewModel);
  }

  /**
   * Gives a search view model the shared repository.
   */
  public void injectSearchViewModel(SearchViewModel viewModel) {
    viewModel.dataRepository = repositoryProvider.get();
  }

  /**
   * The shared repository, which holds the search history database.
   */
  public AppRepository searchHistoryRepository() {
    return repositoryProvider.get();
  }

  private MainViewModel injectMainViewModel(MainViewModel instance) {
    // Throws NullPointerException here if the module was built with a null context.
    instance.context = ContextProvider.provideContext(contextModule);
    instance.appPreferences = preferenceStoreProvider.get();
    // The shared repository is created here but not kept by the view model
    repositoryProvider.get();
    return instance;
  }

  private DownloadsViewModel injectDownloadsViewModelMembers(DownloadsViewModel instance) {
    instance.context = ContextProvider.provideContext(contextModule);
    instance.dataRepository = repositoryProvider.get();
    return instance;
  }

  public static final class Builder {
    public ContextModule contextModule;

    public AppContextModule appContextModule;

    private Builder() {
    }

    public Builder setContextModule(ContextModule contextModule) {
      this.contextModule = contextModule;
      return this;
    }

    public Builder setAppContextModule(AppContextModule appContextModule) {
      this.appContextModule = appContextModule;
      return this;
    }

    public AppComponent build() {
      // Each check throws IllegalStateException when its module was never set, so the constructor
      // never runs with a missing module.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
      return new AppComponentImpl(contextModule, appContextModule);
    }
  }
}
