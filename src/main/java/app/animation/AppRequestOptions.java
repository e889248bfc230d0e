/*
 * Request-options subclass whose overrides forward to inherited methods and cast the result to
 * AppRequestOptions, each cast throwing ClassCastException if another class comes back.
 * AppRequestManager.s creates one and merges foreign options into it through a.
 */
package app.animation;

public final class AppRequestOptions extends t2.e_2
{
    /**
     * Uses the inherited A with true as its second argument instead of calling super.C.
     */
    @Override
    public final t2.a_2 C(n2.e_2 transformations) {
        return (AppRequestOptions) A(transformations, true);
    }

    @Override
    public final t2.a_2 F() {
        return (AppRequestOptions) super.F();
    }

    /**
     * Declared to return AppRequestOptions, so callers receive the subclass type without casting.
     */
    @Override
    public final AppRequestOptions a(t2.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }
    @Override
    public final t2.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * clone forwards to super.d_4, so clone and d_4 both end in the same inherited method.
     */
    @Override
    public final Object clone() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final t2.a_2 d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final t2.a_2 e(Class type) {
        return (AppRequestOptions) super.e(type);
    }

    @Override
    public final t2.a_2 f(g2.o_2 diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public final t2.a_2 h(n2.o_2 transformation) {
        return (AppRequestOptions) super.h(transformation);
    }

    /**
     * Sets the inherited field t to true and returns this object itself, without calling super.j.
     */
    @Override
    public final t2.a_2 j() {
        t = true;
        return this;
    }

    @Override
    public final t2.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final t2.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final t2.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    /**
     * Width and height pass through unchanged; no range check is made here.
     */
    @Override
    public final t2.a_2 o(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.o(overrideWidth, overrideHeight);
    }

    @Override
    public final t2.a_2 q(int priority) {
        return (AppRequestOptions) super.q(priority);
    }

    @Override
    public final t2.a_2 r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    public final t2.a_2 t(e2.j_2 downsampleStrategy, n2.o_2 transformation) {
        return (AppRequestOptions) super.t(downsampleStrategy, transformation);
    }

    @Override
    public final t2.a_2 u(w2.b_2 key) {
        return (AppRequestOptions) super.u(key);
    }

    @Override
    public final t2.a_2 v(float sizeMultiplier) {
        return (AppRequestOptions) super.v(sizeMultiplier);
    }

    @Override
    public final t2.a_2 x() {
        return (AppRequestOptions) super.x();
    }
}
