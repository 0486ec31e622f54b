/* Stand-in for Android 16's WallpaperDescription, which Robolectric's wallpaper shadow names in its methods but the SDK 35 runtime lacks: without it WallpaperManager cannot load under Robolectric. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
