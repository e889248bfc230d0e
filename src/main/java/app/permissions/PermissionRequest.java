/*
 * Pairs the activity that asks with the permission it asks for. Both fields are fixed at
 * construction and read directly.
 */
package app.permissions;

import android.app.Activity;

/**
 * One runtime permission that host asks for; DeferredTaskRunnable kind 10 asks it with request
 * code 33.
 */
public final class PermissionRequest {
    public final Activity host;
    public final String permission;

    public PermissionRequest(Activity host, String permission) {
        this.host = host;
        this.permission = permission;
    }
}
