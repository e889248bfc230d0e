/*
 * Each constant holds six colour parameters, and colorMatrix combines them into one ColorMatrix
 * array; Normal and Custom both yield the identity matrix.
 */
package effects;

/**
 * The photo filters of the frame editor, in the order of its filter list (Normal, then Filter1 to
 * Filter20; Custom, ordinal 1, is no list entry: a photo with only its own adjustments). Each
 * filter is a colour transform: saturation (0 grey, 1 unchanged), contrast around mid-grey,
 * a brightness offset (in 0..255 units) and a per-channel gain, applied in that order.
 */
public enum FilterType {
    Normal(1f, 1f, 0f, 1f, 1f, 1f),
    Custom(1f, 1f, 0f, 1f, 1f, 1f),
    Filter1(1.2f, 1.1f, 0f, 1.08f, 1f, 0.9f),
    Filter2(1f, 1.05f, 0f, 0.9f, 1f, 1.12f),
    Filter3(0f, 1f, 0f, 1f, 1f, 1f),
    Filter4(0f, 1f, 10f, 1.12f, 0.98f, 0.78f),
    Filter5(0.7f, 0.9f, 15f, 1.05f, 1f, 0.92f),
    Filter6(1.5f, 1.2f, 0f, 1f, 1f, 1f),
    Filter7(0.5f, 1f, 0f, 1f, 1f, 1f),
    Filter8(1f, 1.3f, -10f, 1f, 1f, 1f),
    Filter9(1f, 0.8f, 20f, 1f, 1f, 1f),
    Filter10(1.1f, 1f, 0f, 1.15f, 0.95f, 1.1f),
    Filter11(1f, 1f, 0f, 1f, 1.1f, 0.9f),
    Filter12(0.8f, 1.1f, 5f, 0.95f, 1.05f, 1.15f),
    Filter13(0f, 1.3f, 0f, 1f, 1f, 1f),
    Filter14(1.3f, 1f, 10f, 1.1f, 1f, 1f),
    Filter15(1f, 1.1f, -15f, 1f, 0.9f, 1.1f),
    Filter16(0.6f, 1.2f, 0f, 1.2f, 1f, 0.85f),
    Filter17(1.2f, 0.95f, 0f, 1f, 0.92f, 1.05f),
    Filter18(0.9f, 1f, 25f, 1f, 1f, 1f),
    Filter19(1f, 1.15f, 0f, 0.85f, 0.95f, 1.2f),
    Filter20(0.3f, 1.1f, 5f, 1.15f, 1.05f, 0.85f);

    public final float saturation;
    public final float contrast;
    public final float brightness;
    public final float red;
    public final float green;
    public final float blue;

    FilterType(float saturation, float contrast, float brightness, float red, float green, float blue) {
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * The 4x5 row-major matrix of android.graphics.ColorMatrix (colour values 0..255): row i gives
     * channel i as m[i*5]*R + m[i*5+1]*G + m[i*5+2]*B + m[i*5+3]*A + m[i*5+4].
     */
    public float[] colorMatrix() {
        // Luminance weights of the saturation matrix.
        float lr = (1f - saturation) * 0.213f;
        float lg = (1f - saturation) * 0.715f;
        float lb = (1f - saturation) * 0.072f;
        // Contrast about mid-grey is c*(x-127.5)+127.5 = c*x + (1-c)*127.5, plus brightness.
        // Filter8 (contrast 1.3, brightness -10) gives an offset of -48.25, so 127.5 maps to
        // 117.5.
        float offset = (1f - contrast) * 127.5f + brightness;
        float[] gain = {red, green, blue};
        float[] m = new float[20];
        for (int row = 0; row < 3; row++) {
            // The diagonal adds saturation to the luminance weight. Saturation 1 leaves only the
            // diagonal. Saturation 0 gives each row 0.213, 0.715, 0.072, a grey that keeps white
            // at 255 because the weights sum to 1.
            m[row * 5] = gain[row] * contrast * (lr + (row == 0 ? saturation : 0f));
            m[row * 5 + 1] = gain[row] * contrast * (lg + (row == 1 ? saturation : 0f));
            m[row * 5 + 2] = gain[row] * contrast * (lb + (row == 2 ? saturation : 0f));
            // The gain scales the offset too, so Filter4's brightness of 10 becomes 11.2 on red
            // and 7.8 on blue.
            m[row * 5 + 4] = gain[row] * offset;
        }
        // The alpha row keeps alpha unchanged, and the colour rows leave column 3 at 0, so alpha
        // never tints colour.
        m[18] = 1f;
        return m;
    }
}
