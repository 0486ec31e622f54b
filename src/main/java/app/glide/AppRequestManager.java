/*
 * A Glide RequestManager that hands out ImageRequestBuilder instead of a plain RequestBuilder, and
 * always stores its default options as AppRequestOptions. as() is the single builder factory:
 * asDrawable, load(String) and, through Glide's asBitmap, bitmap requests all end in it, so every
 * chain keeps the app's typed methods.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder this manager creates is an ImageRequestBuilder. The cast in asBitmap
        // depends on this.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // Bitmap requests get RequestManager's bitmap decode options, applied through apply.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the app type are stored as they are. Any other RequestOptions are
        // copied onto a fresh AppRequestOptions, so the stored defaults are always that subclass.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyBaseOptions(requestOptions));
        }
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        // A string model, such as a URL, is loaded as a Drawable.
        return asDrawable().load(string);
    }
}
