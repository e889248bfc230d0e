/*
 * Wraps a LoadTask as a FutureTask that can be sorted: a higher EnumUtils.ordinal of the priority
 * sorts first, and equal priorities fall back to sequence so lower sequences go earlier.
 */
package app.imageloading;

import java.util.concurrent.FutureTask;

import app.util.EnumUtils;

public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final LoadTask request;

    public PriorityFutureTask(LoadTask task) {
        super(task, null);
        this.request = task;
    }

    @Override
    public final int compareTo(Object obj) {
        LoadTask task = this.request;
        int priority = task.priority;
        LoadTask otherTask = ((PriorityFutureTask) obj).request;
        int otherPriority = otherTask.priority;
        // A negative result sorts this task first; e.g. ordinals 2 and 1 give 1 - 2 = -1, so the
        // ordinal 2 task leads, and equal priorities with sequences 3 and 5 give -2.
        return priority == otherPriority ? task.sequence - otherTask.sequence : EnumUtils.ordinal(otherPriority) - EnumUtils.ordinal(priority);
    }
}
