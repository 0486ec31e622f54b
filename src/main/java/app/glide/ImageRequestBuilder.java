package app.glide;

import android.content.Context;

import c.b.a.g_2;
import c.b.a.i_2;
import c.b.a.j_2;
import c.b.a.n.m;
import c.b.a.n.n;
import c.b.a.n.u.k_2;
import c.b.a.n.w.c.l_2;
import c.b.a.r.e_2;

/**
 * Overrides narrow return values to ImageRequestBuilder so chained calls keep this type. Each cast
 * throws ClassCastException if the superclass returns another type.
 */
public class ImageRequestBuilder<TranscodeType> extends i_2 implements Cloneable {
    @Override
    public c.b.a.r.a a(c.b.a.r.a options) {
        // a() goes through y_2, not super.a, so options applied through either method take the
        // same path.
        return (ImageRequestBuilder) super.y_2(options);
    }

    @Override
    public Object clone() {
        // clone() returns c_5()'s result, which is already typed as ImageRequestBuilder.
        return c_5();
    }

    @Override
    public c.b.a.r.a d(Class clazz) {
        return (ImageRequestBuilder) super.d(clazz);
    }

    @Override
    public c.b.a.r.a e(k_2 diskCacheStrategy) {
        return (ImageRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public c.b.a.r.a f(l_2 downsampleStrategy) {
        return (ImageRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    public c.b.a.r.a h() {
        // Like AppRequestOptions.h(), this sets w_2 directly and returns this without calling
        // super.h().
        this.w_2 = true;
        return this;
    }

    @Override
    public c.b.a.r.a i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public c.b.a.r.a j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    public c.b.a.r.a k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public c.b.a.r.a m(int width, int height) {
        return (ImageRequestBuilder) super.m(width, height);
    }

    @Override
    public c.b.a.r.a o(g_2 priority) {
        return (ImageRequestBuilder) super.o(priority);
    }

    @Override
    public c.b.a.r.a q(n option, Object value) {
        return (ImageRequestBuilder) super.q(option, value);
    }

    @Override
    public c.b.a.r.a r(m transformation) {
        return (ImageRequestBuilder) super.r(transformation);
    }

    @Override
    public c.b.a.r.a s(float f) {
        return (ImageRequestBuilder) super.s(f);
    }

    @Override
    public c.b.a.r.a t(boolean z) {
        return (ImageRequestBuilder) super.t(z);
    }

    @Override
    public c.b.a.r.a w(boolean z) {
        return (ImageRequestBuilder) super.w(z);
    }

    public ImageRequestBuilder(c.b.a.c_2 glide, j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public i_2<TranscodeType> G(Object model) {
        // G and H both hand their argument to I, so a String and any other model take the same
        // path.
        return (ImageRequestBuilder) I(model);
    }

    @Override
    public i_2<TranscodeType> H(String string) {
        return (ImageRequestBuilder) I(string);
    }

    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        // Sets the option c.b.a.n.w.g.i_2.b to true through q.
        return (ImageRequestBuilder) q(c.b.a.n.w.g.i_2.b, Boolean.valueOf(true));
    }

    @Override
    public ImageRequestBuilder<TranscodeType> F(e_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.F(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> n(int resourceId) {
        return (ImageRequestBuilder) super.n(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c_5() {
        return (ImageRequestBuilder) super.c_5();
    }

    /**
     * withPriority and withSizeMultiplier are named aliases. The size multiplier goes through K,
     * not s.
     */
    public ImageRequestBuilder<TranscodeType> withPriority(g_2 priority) {
        return (ImageRequestBuilder) super.o(priority);
    }

    public ImageRequestBuilder<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.K(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> L(i_2<TranscodeType> request) {
        return (ImageRequestBuilder) super.L(request);
    }

    @Override
    public i_2<TranscodeType> x(e_2 requestListener) {
        return (ImageRequestBuilder) super.x(requestListener);
    }

    @Override
    public i_2<TranscodeType> K(float sizeMultiplier) {
        return (ImageRequestBuilder) super.K(sizeMultiplier);
    }

    @Override
    public i_2<TranscodeType> y_2(c.b.a.r.a requestOptions) {
        return (ImageRequestBuilder) super.y_2(requestOptions);
    }
}
