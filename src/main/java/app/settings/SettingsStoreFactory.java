/*
 * javax.inject Provider that builds a new PreferenceStore from the provided Context on every get()
 * call.
 */
package app.settings;

import android.content.Context;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Provider {

  public final Provider<Context> contextProvider;

  @Override
  public Object get() {
    Context context = this.contextProvider.get();
    return new PreferenceStore(context);
  }

  public SettingsStoreFactory(Provider<Context> contextProvider) {
      super();
      this.contextProvider = contextProvider;
  }
}
