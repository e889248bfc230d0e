/*
 * Registers one receiver object for the given filter with the stored context and unregisters it
 * once it is no longer needed. setActive() records the flag under the instance lock and then calls
 * updateRegistration(), which compares the active flag and the receivers set against the receiver
 * field. A null receiver field means nothing is registered. Subclasses supply onReceive().
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import e.x_2;

import java.util.HashSet;

import k3.k_2;

public abstract class BroadcastRegistrar {
    public final IntentFilter filter;
    public final Context context;
    public final k_2 callback;
    public final HashSet receivers = new HashSet();
    public x_2 receiver = null;
    public volatile boolean active = false;

    public BroadcastRegistrar(k_2 callback, IntentFilter intentFilter, Context context) {
        this.callback = callback;
        this.filter = intentFilter;
        // When getApplicationContext() returns null, the given context is used instead.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        this.context = applicationContext;
    }

    public abstract void onReceive(Intent intent);

    // Keeps the receiver registered only while active or while the set is non-empty.
    public final void updateRegistration() {
        if ((active || !receivers.isEmpty()) && receiver == null) {
            x_2 actionReceiver = new x_2(10, this, 0);
            receiver = actionReceiver;
            context.registerReceiver(actionReceiver, filter);
        }

        if (!active && receivers.isEmpty()) {
            x_2 actionReceiver = receiver;
            if (actionReceiver != null) {
                context.unregisterReceiver(actionReceiver);
                receiver = null;
            }
        }
    }

    public final synchronized void setActive(boolean active) {
        this.active = active;
        updateRegistration();
    }
}
