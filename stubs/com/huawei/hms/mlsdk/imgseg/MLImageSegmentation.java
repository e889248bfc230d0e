// Part of the Huawei ML Kit stand-in (not served by any registry): the result of a segmentation.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public final class MLImageSegmentation {
    private final Bitmap foreground;

    public MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
