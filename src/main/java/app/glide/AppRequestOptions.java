package app.glide;

import c.b.a.g_2;
import c.b.a.n.m;
import c.b.a.n.n;
import c.b.a.n.u.k_2;
import c.b.a.n.w.c.l_2;
import c.b.a.r.f_2;

/**
 * Each override delegates to the superclass and casts the result, so chained calls keep the
 * AppRequestOptions type. A cast throws if super returns another type.
 */
public final class AppRequestOptions extends f_2 implements Cloneable {
    @Override
    public c.b.a.r.a a(c.b.a.r.a base) {
        return (AppRequestOptions) super.a(base);
    }

    @Override
    public c.b.a.r.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public c.b.a.r.a c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // clone() returns whatever c_5() returns, so the two always give the same kind of result.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public c.b.a.r.a d(Class clazz) {
        return (AppRequestOptions) super.d(clazz);
    }

    @Override
    public c.b.a.r.a e(k_2 diskCacheStrategy) {
        return (AppRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public c.b.a.r.a f(l_2 downsampleStrategy) {
        return (AppRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public c.b.a.r.a h() {
        // Sets w_2 and returns this without calling super.h().
        this.w_2 = true;
        return this;
    }

    @Override
    public c.b.a.r.a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public c.b.a.r.a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public c.b.a.r.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public c.b.a.r.a m(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.m(overrideWidth, overrideHeight);
    }

    @Override
    public c.b.a.r.a n(int resourceId) {
        return (AppRequestOptions) super.n(resourceId);
    }

    @Override
    public c.b.a.r.a o(g_2 priority) {
        return (AppRequestOptions) super.o(priority);
    }

    @Override
    public c.b.a.r.a q(n option, Object value) {
        return (AppRequestOptions) super.q(option, value);
    }

    @Override
    public c.b.a.r.a r(m transformation) {
        return (AppRequestOptions) super.r(transformation);
    }

    @Override
    public c.b.a.r.a s(float sizeMultiplier) {
        return (AppRequestOptions) super.s(sizeMultiplier);
    }

    @Override
    public c.b.a.r.a t(boolean skipMemoryCache) {
        return (AppRequestOptions) super.t(skipMemoryCache);
    }

    @Override
    public c.b.a.r.a w(boolean isTransformationRequired) {
        return (AppRequestOptions) super.w(isTransformationRequired);
    }

    /**
     * Typed form of a(base), so AppRequestManager can apply any options to a new AppRequestOptions
     * without casting at the call site.
     */
    public AppRequestOptions applyBaseOptions(c.b.a.r.a<?> base) {
        return (AppRequestOptions) super.a(base);
    }
}
