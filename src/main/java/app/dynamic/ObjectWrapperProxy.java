/*
 * Wraps a binder handle as a remote object, passing the object-wrapper descriptor and a fixed int
 * to the base class.
 */
package app.dynamic;

import android.os.IBinder;

import app.binder.RemoteObjectBase;

public final class ObjectWrapperProxy extends RemoteObjectBase implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
