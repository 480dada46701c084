/*
 * Pairs a loaded bitmap, which must be non-null, with an optional no-argument callback; the
 * callback may be null because only the bitmap is checked.
 */
package image;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BitmapResult {
    private final Bitmap bitmap;
    private final Function0<Unit> callback;

    public BitmapResult(Bitmap bitmap, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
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
