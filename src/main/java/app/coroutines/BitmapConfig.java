package app.coroutines;

import android.graphics.Bitmap;

/**
 * The config a transformed copy of a bitmap is made with: the bitmap's own, or ARGB_8888 where it
 * reports none.
 */
public final class BitmapConfig {

    private BitmapConfig() {
    }

    public static Bitmap.Config safeConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        return config != null ? config : Bitmap.Config.ARGB_8888;
    }
}
