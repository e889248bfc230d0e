/*
 * Sends one of two module-level requests to a remote pack service as a binder transaction, chosen
 * by kind. Kind 0 treats payload as a list of module names and turns each name into its own
 * Bundle. It sends them as transaction 14 with a ServiceCallback. Any other kind converts payload
 * from a Map into a Bundle and sends transaction 5 with a SyncCallback. Both paths read the binder
 * proxy and package name from the shared PackServiceClient at execute time.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import internal.PackService;
import internal.PackServiceProxy;
import internal.ParcelCodec;
import internal.ServiceTask;
import tasks.TaskSource;

public final class ModuleNamesTask extends ServiceTask {
    // 0 cancels downloads of the given modules, anything else syncs packs.
    public final int kind;
    public final PackServiceClient service;
    /**
     * Its expected type depends on kind: a List of String for 0, a Map otherwise. Passing the
     * other type fails at the cast in execute.
     */
    public final Object payload;
    public final TaskSource callback;

    public ModuleNamesTask(PackServiceClient service, TaskSource superCallback, Object payload, TaskSource callback, int kind) {
        super(superCallback);
        this.kind = kind;
        this.service = service;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        int kind = this.kind;
        TaskSource callback = this.callback;
        Object payload = this.payload;
        PackServiceClient service = this.service;
        switch (kind) {
            case 0:
                // The list is converted before the try block. A null payload or a non-String
                // element therefore throws outside the RemoteException handler. For example, ["a",
                // "b"] becomes two Bundles, each holding one module_name. An empty list still
                // sends a request, carrying an empty typed list.
                Collection collection = (List) payload;
                ArrayList arrayList = new ArrayList<>(collection.size());
                for (String str : (Collection<String>) collection) {
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name", str);
                    arrayList.add(bundle);
                }
                try {
                    PackService proxy = (PackService) service.connection.service;
                    String packageName = service.packageName;
                    Bundle bundle = PackServiceClient.defaultExtras();
                    ServiceCallback listener = new ServiceCallback(service, callback, 0);
                    Parcel parcel = ((PackServiceProxy) proxy).obtainData();
                    parcel.writeString(packageName);
                    // Write order the service relies on: package name, typed list of per-module
                    // Bundles, non-null flag, extras Bundle, listener binder.
                    parcel.writeTypedList(arrayList);
                    int codecMarker = ParcelCodec.marker;
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(listener);
                    ((PackServiceProxy) proxy).transact(14, parcel);
                    return;
                } catch (RemoteException exception) {
                    // Cancel failures are logged together with the requested names; callback is
                    // not given an exception in this branch.
                    PackServiceClient.LOGGER.logException(exception, "cancelDownloads(%s)", collection);
                    return;
                }
            default:
                try {
                    PackService proxy = (PackService) service.connection.service;
                    String packageName = service.packageName;
                    Bundle bundle = PackServiceClient.toBundle((Map) payload);
                    // Replies to a sync request go to a SyncCallback rather than a
                    // ServiceCallback.
                    SyncCallback listener = new SyncCallback(service, callback, 0);
                    Parcel parcel = ((PackServiceProxy) proxy).obtainData();
                    parcel.writeString(packageName);
                    int codecMarker = ParcelCodec.marker;
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    // Unlike the cancel branch, only one Bundle follows the package name here,
                    // with no separate extras Bundle.
                    parcel.writeStrongBinder(listener);
                    ((PackServiceProxy) proxy).transact(5, parcel);
                    return;
                } catch (RemoteException exception) {
                    PackServiceClient.LOGGER.logException(exception, "syncPacks");
                    // Sync failures are logged and also passed to callback, wrapped in a
                    // RuntimeException.
                    callback.setException(new RuntimeException(exception));
                    return;
                }
        }
    }
}
