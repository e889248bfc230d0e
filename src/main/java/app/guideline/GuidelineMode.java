package app.guideline;

/** When the cropper draws its guidelines. */
public enum GuidelineMode {
    OFF, ON_TOUCH, ON
}
