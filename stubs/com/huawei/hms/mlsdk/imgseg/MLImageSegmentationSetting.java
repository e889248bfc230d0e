// Part of the Huawei ML Kit stand-in (not served by any registry): the analyzer settings the app sets.
package com.huawei.hms.mlsdk.imgseg;

public final class MLImageSegmentationSetting {
    public final int analyzerType;
    public final boolean exact;

    private MLImageSegmentationSetting(int analyzerType, boolean exact) {
        this.analyzerType = analyzerType;
        this.exact = exact;
    }

    public static final class Factory {
        private int analyzerType;
        private boolean exact;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType, exact);
        }
    }
}
