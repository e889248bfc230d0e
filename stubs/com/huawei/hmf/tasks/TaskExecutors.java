// Part of the stand-in for Huawei's com.huawei.hmf.tasks (not served by any registry): listeners
// given uiThread() run on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor UI_THREAD = new Handler(Looper.getMainLooper())::post;

    private TaskExecutors() {
    }

    public static Executor uiThread() {
        return UI_THREAD;
    }
}
