/*
 * Sends one chunk-level request for a pack session to a remote service as a binder transaction,
 * and routes the reply to a callback. execute() chooses the request from kind. Kind 0 puts the
 * chunk's session, module, slice and number into a Bundle and sends transaction 6 with a variant-2
 * ServiceCallback. Any other kind sends the same parcel layout as transaction 11 with a variant-1
 * ServiceCallback. The binder proxy and package name are read from the shared PackServiceClient
 * only when execute runs.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import internal.PackService;
import internal.PackServiceProxy;
import internal.ParcelCodec;
import internal.ServiceTask;
import tasks.TaskSource;

public final class ChunkTransferTask extends ServiceTask {
    // 0 reports a transferred chunk, anything else asks for the chunk's file descriptor.
    public final int kind;
    /**
     * Supplies connection.service, which is cast to the binder proxy, and packageName, the first
     * value written into every parcel.
     */
    public final PackServiceClient service;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    /**
     * Handed to the ServiceCallback so the service's reply can complete it; execute itself sets an
     * exception on it only in the non-zero kind branch.
     */
    public final TaskSource callback;

    public ChunkTransferTask(PackServiceClient service, TaskSource superCallback, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskSource callback, int kind) {
        // superCallback goes to ServiceTask and is kept separate from callback, which only this
        // class passes to the listener.
        super(superCallback);
        this.kind = kind;
        this.service = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        int kind = this.kind;
        TaskSource callback = this.callback;
        int chunkNumber = this.chunkNumber;
        String sliceId = this.sliceId;
        String moduleName = this.moduleName;
        int sessionId = this.sessionId;
        PackServiceClient service = this.service;
        switch (kind) {
            case 0:
                try {
                    // Both casts assume connection.service holds a PackServiceProxy. Any other
                    // object throws ClassCastException, which the RemoteException handler below
                    // does not catch.
                    PackService proxy = (PackService) service.connection.service;
                    String packageName = service.packageName;
                    // The four keys identify exactly one chunk, for example session 3, module
                    // "base", a slice id and chunk 0. The default branch builds an identical
                    // Bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);
                    Bundle extras = PackServiceClient.defaultExtras();
                    ServiceCallback listener = new ServiceCallback(service, callback, 2);
                    Parcel parcel = ((PackServiceProxy) proxy).obtainData();
                    parcel.writeString(packageName);
                    int codecMarker = ParcelCodec.marker;
                    // Each writeInt(1) comes before a Bundle, following the AIDL layout that marks
                    // a non-null parcelable. The service therefore reads, in this exact order:
                    // packageName, flag, request Bundle, flag, extras Bundle, listener binder.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    parcel.writeInt(1);
                    extras.writeToParcel(parcel, 0);
                    // The listener travels as a binder so the service can call back into this
                    // process.
                    parcel.writeStrongBinder(listener);
                    ((PackServiceProxy) proxy).transact(6, parcel);
                    return;
                } catch (RemoteException exception) {
                    // Logs the exception and returns; in this branch callback is left as it is.
                    PackServiceClient.LOGGER.logException(exception, "notifyChunkTransferred");
                    return;
                }
            default:
                try {
                    PackService proxy = (PackService) service.connection.service;
                    String packageName = service.packageName;
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);
                    Bundle extras = PackServiceClient.defaultExtras();
                    ServiceCallback listener = new ServiceCallback(service, callback, 1);
                    Parcel parcel = ((PackServiceProxy) proxy).obtainData();
                    parcel.writeString(packageName);
                    int codecMarker = ParcelCodec.marker;
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    parcel.writeInt(1);
                    extras.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(listener);
                    ((PackServiceProxy) proxy).transact(11, parcel);
                    return;
                } catch (RemoteException exception) {
                    // Logs the full chunk coordinates. It then fails callback with the
                    // RemoteException wrapped in a RuntimeException, so whoever waits on it sees
                    // the error.
                    PackServiceClient.LOGGER.logError("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
                    callback.setException(new RuntimeException(exception));
                    return;
                }
        }
    }
}
