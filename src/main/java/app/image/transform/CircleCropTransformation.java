/*
 * Crops a bitmap to the largest circle centred in it. On a square canvas whose side is the shorter
 * bitmap side, a disc is drawn first with the plain paint; the SRC_IN mode set afterwards keeps
 * source pixels only where that disc already lies, so the two draws must stay in this order.
 */
package app.image.transform;

import coil.size.Size;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import kotlin.coroutines.Continuation;

/**
 * A [Transformation] that crops an image to be a circle.
 */
public final class CircleCropTransformation implements Transformation {
    private final String cacheKey = CircleCropTransformation.class.getName();

    @Override
    public Object transform(Bitmap bitmap, Size size, Continuation<? super Bitmap> continuation) {
        Paint paint = new Paint(3);
        int minDimension = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float radius = ((float)minDimension) / 2f;
        Bitmap output = Bitmap.createBitmap(minDimension, minDimension, app.coroutines.BitmapConfig.safeConfig(bitmap));
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A 200×100 source gives a 100×100 output with radius 50; it is drawn at x = 50 − 100 =
        // −50, y = 0, so its middle 100 columns fill the circle.
        canvas.drawBitmap(bitmap, radius - ((float)bitmap.getWidth()) / 2f, radius - ((float)bitmap.getHeight()) / 2f, paint);
        return output;
    }

    @Override
    public String cacheKey() {
        return cacheKey;
    }

    @Override
    public boolean equals(Object other) {
        // Every instance is equal and shares the class-name cache key, since the crop takes no
        // parameters.
        return other instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return CircleCropTransformation.class.hashCode();
    }
}
