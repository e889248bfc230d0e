package app.adapters;

/**
 * The page listener ImagePagerAdapter holds: the wallpaper viewer (LoveImagesActivity), which a
 * page tap reaches by casting.
 */
public interface LoveImagesActivityRef {
}
