/*
 * Subclass of Glide's RequestBuilder whose overrides each hand the call to an inherited method and
 * cast the result to AppRequestBuilder before returning it. The constructor passes its four
 * arguments straight to the superclass, and AppRequestManager.i creates instances this way. Each
 * cast is checked at run time and throws ClassCastException if the inherited method returns an
 * object of another class.
 */
package app.animation;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class AppRequestBuilder extends RequestBuilder
{
    @Override
    public final t2.a_2 C(n2.e_2 transformation) {
        // Calls the inherited A with true as its second argument instead of calling super.C; the
        // transformation is passed through unchanged.
        return (AppRequestBuilder) A(transformation, true);
    }

    /**
     * N, O and P all pass their argument into the inherited Q, differing only in the parameter
     * type they accept.
     */
    @Override
    public final RequestBuilder N(Uri uri) {
        return (AppRequestBuilder) Q(uri);
    }

    @Override
    public final RequestBuilder O(Object model) {
        return (AppRequestBuilder) Q(model);
    }

    @Override
    public final RequestBuilder P(String string) {
        return (AppRequestBuilder) Q(string);
    }

    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class type, Context context) {
        super(glide, requestManager, type, context);
    }

    @Override
    public final t2.a_2 F() {
        return (AppRequestBuilder) super.F();
    }

    @Override
    public final RequestBuilder G() {
        return (AppRequestBuilder) super.G();
    }

    @Override
    public final RequestBuilder H_2(t2.a_2 lifecycle) {
        return (AppRequestBuilder) super.H_2(lifecycle);
    }

    @Override
    public final RequestBuilder J_2() {
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final RequestBuilder S() {
        return (AppRequestBuilder) super.S();
    }

    @Override
    public final RequestBuilder T(com.bumptech.glide.a_2 options) {
        return (AppRequestBuilder) super.T(options);
    }

    /**
     * Forwards to super.H_2 rather than super.a, so a and H_2 reach the same inherited method with
     * the same argument.
     */
    @Override
    public final t2.a_2 a(t2.a_2 lifecycle) {
        return (AppRequestBuilder) super.H_2(lifecycle);
    }

    @Override
    public final t2.a_2 c() {
        return (AppRequestBuilder) super.c();
    }

    /**
     * clone and d_4 both forward to super.J_2, the same call J_2 makes, so all three end in one
     * inherited method.
     */
    @Override
    public final Object clone() {
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final t2.a_2 d_4() {
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final t2.a_2 e(Class type) {
        return (AppRequestBuilder) super.e(type);
    }

    @Override
    public final t2.a_2 f(g2.o_2 outputStream) {
        return (AppRequestBuilder) super.f(outputStream);
    }

    @Override
    public final t2.a_2 h(n2.o_2 outputStream) {
        return (AppRequestBuilder) super.h(outputStream);
    }

    /**
     * Sets the inherited field t to true and returns this builder itself; super.j is not called.
     */
    @Override
    public final t2.a_2 j() {
        t = true;
        return this;
    }

    @Override
    public final t2.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final t2.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final t2.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final t2.a_2 o(int width, int height) {
        return (AppRequestBuilder) super.o(width, height);
    }

    @Override
    public final t2.a_2 q(int value) {
        return (AppRequestBuilder) super.q(value);
    }

    @Override
    public final t2.a_2 r() {
        return (AppRequestBuilder) super.r();
    }

    @Override
    public final t2.a_2 t(e2.j_2 downsampleStrategy, n2.o_2 transformation) {
        return (AppRequestBuilder) super.t(downsampleStrategy, transformation);
    }

    @Override
    public final t2.a_2 u(w2.b_2 key) {
        return (AppRequestBuilder) super.u(key);
    }

    @Override
    public final t2.a_2 v(float sizeMultiplier) {
        return (AppRequestBuilder) super.v(sizeMultiplier);
    }

    @Override
    public final t2.a_2 x() {
        return (AppRequestBuilder) super.x();
    }
}
