// Part of the stand-in for Huawei's com.huawei.hmf.tasks (not served by any registry).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
