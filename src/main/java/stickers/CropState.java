/*
 * A plain bag of fields. It runs no logic.
 */
package stickers;

/**
 * Style of a text sticker, kept so that the text options can be shown again for it. The callers
 * spell several values two or three ways; every spelling is declared, grouped by role.
 */
public class CropState {
    /**
     * Several lines below declare the same role under different names. A value written under one
     * name does not show up under the others.
     */
    public String text, content;
    public int width, height, textSize;
    public float scale, size, sliderValue;
    public int textColor, colorValue;
    public int textColorIndex, colorIndex;
    public int textColorProgress, primaryLevel, primaryProgress, stepOne;
    public int shadowColor, sizeValue;
    public int shadowColorIndex, sizeIndex;
    public int shadowColorProgress, secondaryLevel, secondaryProgress, stepTwo;
    public float shadowRadius, red, shadowX;
    public float shadowDx, green, shadowY;
    public float shadowDy, blue, shadowSize;
    /**
     * Progress divided by ten. ProgressListenerHolder copies it into shadowDx and shadowDy.
     */
    public float shadowOffset;
    public int fontIndex, fontPosition, stickerCount;
    public int alignmentIndex;
    public int textStyleIndex, styleIndex;
    public float alpha;
}
