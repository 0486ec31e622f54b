package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.b.a.i_2;
import c.b.a.j_2;
import c.b.a.o.l_2;
import c.b.a.o.q;
import c.b.a.r.f_2;

public class AppRequestManager extends j_2 {
    public AppRequestManager(c.b.a.c_2 glide, l_2 lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public i_2 i(Class resourceClass) {
        // Every builder this manager creates is an ImageRequestBuilder. The casts in j, asDrawable
        // and loadString depend on this.
        return new ImageRequestBuilder(this.e, this, resourceClass, this.f);
    }

    @Override
    public i_2<Bitmap> j() {
        // Bitmap requests get j_2.d applied through y_2.
        return (ImageRequestBuilder) i(Bitmap.class).y_2(j_2.d);
    }

    @Override
    public void n(f_2 requestOptions) {
        // Options that are not already AppRequestOptions are first applied to a new
        // AppRequestOptions, so the superclass always receives that type.
        if (requestOptions instanceof AppRequestOptions) {
            super.n(requestOptions);
        } else {
            super.n(new AppRequestOptions().applyBaseOptions(requestOptions));
        }
    }

    public i_2 asDrawable() {
        return (ImageRequestBuilder) i(Drawable.class);
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        return (ImageRequestBuilder) asDrawable().H(string);
    }
}
