package app.settings;

import android.content.Context;

public final class SettingsStoreFactory implements f.a.a {

  public final f.a.a<Context> contextProvider;

  @Override
  public Object get() {
    Context context = this.contextProvider.get();
    // Every get() builds a new PreferenceStore from the provided context.
    return new PreferenceStore(context);
  }

  public SettingsStoreFactory(f.a.a<Context> contextProvider) {
      super();
      this.contextProvider = contextProvider;
  }
}
