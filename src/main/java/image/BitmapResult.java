package image;

import android.graphics.Bitmap;

import app.collections.Intrinsics;
import app.function.Function0;

import core.Unit;

/**
 * Holds a loaded bitmap and a callback, both kept exactly as given for the lifetime of this
 * result.
 */
public final class BitmapResult {
    private final Bitmap bitmap;
    private final Function0<Unit> callback;

    public BitmapResult(Bitmap bitmap, Function0<Unit> callback) {
        Intrinsics.f(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.callback = callback;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }
}
