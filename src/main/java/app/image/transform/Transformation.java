/*
 * Bitmap transform contract: a cache key identifying results, and a Kotlin suspend-style transform
 * returning the bitmap.
 */
package app.image.transform;

import coil.size.Size;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public interface Transformation {
    String cacheKey();

    Object transform(Bitmap bitmap, Size size, Continuation<? super Bitmap> continuation);
}
