/*
 * A Glide RequestBuilder subclass that mirrors AppRequestOptions. Each override calls the Glide
 * implementation and casts the result, so chained calls keep returning ImageRequestBuilder.
 * AppRequestManager creates every instance through as(). Beyond the casts, dontAnimate is
 * reimplemented to set a GIF option directly, and withPriority and withSizeMultiplier add extra
 * names for existing calls.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type delivered to targets and listeners, for example Drawable from
 * asDrawable or Bitmap from asBitmap.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // The disk cache strategy chooses whether source data, decoded results, both or neither
        // are written to disk.
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> lock() {
        // Like AppRequestOptions.lock(), this locks through super.lock().
        return (ImageRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are pixel sizes that replace the size measured from the target.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Glide accepts multipliers from 0 to 1, so 0.5 loads the image at half the target size.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // true bypasses the memory cache for both lookup and storage.
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * transcodeClass fixes the resource type this builder produces, such as Drawable.class.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // Both load overrides go through super.load, so a String and any other model take the
        // same path.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        // Sets the option GifOptions.DISABLE_ANIMATION to true through set.
        return set(GifOptions.DISABLE_ANIMATION, Boolean.valueOf(true));
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // listener replaces any listeners already set, while addListener below appends to them.
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // resourceId is a drawable resource shown until the load completes.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The clone can be changed and started on its own without altering this builder.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * withPriority and withSizeMultiplier are named aliases. The size multiplier goes through
     * thumbnail(float), not sizeMultiplier.
     */
    public ImageRequestBuilder<TranscodeType> withPriority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    public ImageRequestBuilder<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        // For example, withSizeMultiplier(0.25f) first loads the same model at a quarter of the
        // size and shows it until the full image is ready.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> request) {
        // The given request runs alongside the main one, and its result is shown until the main
        // request finishes.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(request);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // The multiplier must be between 0 and 1. It scales the size used for the thumbnail load
        // of the same model.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Options set in requestOptions override the same options already set on this builder.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }
}
