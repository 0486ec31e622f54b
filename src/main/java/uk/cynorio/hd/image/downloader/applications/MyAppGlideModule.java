/*
 * Hook that sets the builder's field l to Log.ERROR; the context argument is not read.
 */
package uk.cynorio.hd.image.downloader.applications;

import android.content.Context;
import android.util.Log;

import c.b.a.d_2;
import c.b.a.p.a;

public final class MyAppGlideModule extends a {

    @Override
    public void a(Context context, d_2 builder) {
        builder.l = Log.ERROR;
    }

}
