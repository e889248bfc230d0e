package com.velradex.love.letter.maker.crop_image;

import java.io.Serializable;

import app.guideline.GuidelineMode;

/** Options of one crop: guidelines and the fixed aspect ratio (0 means free). */
public final class CropImageOptions implements Serializable {
    public GuidelineMode guidelines = GuidelineMode.ON_TOUCH;
    public int aspectRatioX;
    public int aspectRatioY;
}
