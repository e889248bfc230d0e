/*
 * Glide RequestManager subclass that creates AppRequestBuilder instances as its request builders
 * and stores its options as AppRequestOptions. The builder-returning overrides forward to the
 * superclass and cast the result, which throws ClassCastException if it is not an
 * AppRequestBuilder.
 */
package app.animation;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class AppRequestManager extends RequestManager
{
    @Override
    public final void s(t2.e_2 options) {
        // Options of any other class are merged into a fresh AppRequestOptions through a, so j is
        // always computed from an AppRequestOptions; the write to j happens under this manager's
        // lock.
        if (!(options instanceof AppRequestOptions))
            options = new AppRequestOptions().a(options);

        synchronized (this) {
            j = (t2.e_2) ((t2.e_2) options.d_4()).b();
        }
    }

    public AppRequestManager(Glide glide, r2.f_2 lifecycle, r2.l_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder i(Class type)
    {
        return new AppRequestBuilder(a, this, type, b);
    }

    @Override
    public final RequestBuilder j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final RequestBuilder k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final RequestBuilder l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final RequestBuilder n(Uri uri) {
        return (AppRequestBuilder) super.n(uri);
    }

    @Override
    public final RequestBuilder o(Object model) {
        return (AppRequestBuilder) super.o(model);
    }

    @Override
    public final RequestBuilder p(String string) {
        return (AppRequestBuilder) super.p(string);
    }
}
