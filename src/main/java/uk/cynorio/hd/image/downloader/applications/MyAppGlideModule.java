/*
 * Hook that sets the builder's log level to Log.ERROR; the context argument is not read.
 */
package uk.cynorio.hd.image.downloader.applications;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(Log.ERROR);
    }

}
