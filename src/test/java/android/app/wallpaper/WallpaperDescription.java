package android.app.wallpaper;

/** Named by Robolectric's wallpaper shadow (an API 36 class that android-all 15 lacks). */
final class WallpaperDescription {
}
