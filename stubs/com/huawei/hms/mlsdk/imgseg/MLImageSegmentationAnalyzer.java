// Part of the Huawei ML Kit stand-in (not served by any registry): instead of a segmentation model,
// the whole picture of the frame is taken as the foreground.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public final class MLImageSegmentationAnalyzer {
    /**
     * The setting is stored here but never read, so the segmentation type and exact flag change
     * nothing in this stub, unlike ML Kit, where they choose what is segmented and how precisely.
     */
    public final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    /** A finished task: a copy of the frame's bitmap as foreground, or a failure without a bitmap. */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap picture = frame.getPreviewBitmap();
        if (picture == null) {
            return Task.failed(new IllegalArgumentException("frame without a bitmap"));
        }
        return Task.succeeded(new MLImageSegmentation(picture.copy(Bitmap.Config.ARGB_8888, true)));
    }
}
