/*
 * A RequestOptions subclass whose chainable setters each call the Glide implementation and cast
 * the result back to AppRequestOptions, so a chain keeps the app type. The casts hold because
 * these setters return the same object, or a clone of it, and a clone keeps its runtime class.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> base) {
        return (AppRequestOptions) super.apply(base);
    }

    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // The copy is independent: changing it leaves this object's options untouched.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        // The downsample strategy decides how the source is scaled to the target size while
        // decoding.
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestOptions lock() {
        // Once locked, further setter calls throw unless autoClone was used.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        // The optional* transforms apply only to resource types that can take them, and are
        // skipped for the rest rather than failing.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Width and height are in pixels and replace the size taken from the target view.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions placeholder(int resourceId) {
        // resourceId names a drawable resource shown while the load is in progress.
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide requires a multiplier from 0 to 1. For example, 0.5 loads an image at half of the
        // target size.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // true keeps the result out of the memory cache on both read and write.
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    /**
     * Typed form of apply(base), so AppRequestManager can apply any options to a new
     * AppRequestOptions without casting at the call site.
     */
    public AppRequestOptions applyBaseOptions(BaseRequestOptions<?> base) {
        // This calls super.apply directly, the same path as apply above, but it is reachable under
        // its own name.
        return (AppRequestOptions) super.apply(base);
    }
}
