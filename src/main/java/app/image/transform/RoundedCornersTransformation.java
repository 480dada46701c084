/*
 * Scales a bitmap to fill a target size, centre-crops it and clips it to a rectangle with four
 * separately set corner radii. The constructors check the radii and fix a cache key built from
 * them. transform asks computeSize for the output dimensions, paints the source through a bitmap
 * shader whose matrix scales and centres it, and fills a rounded-rectangle path with that shader.
 * Equality, hash and cache key depend only on the four radii, so equal instances share cached
 * results.
 */
package app.image.transform;

import coil.decode.DecodeUtils;
import coil.size.Dimension;
import coil.size.Scale;
import coil.size.Size;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.coroutines.Continuation;


import kotlin.math.MathKt;

public final class RoundedCornersTransformation implements Transformation {
    private final float topLeft;
    private final float topRight;
    private final float bottomLeft;
    private final float bottomRight;
    private final String cacheKey;

    public RoundedCornersTransformation(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        // The test is a negated >=, so a NaN radius is rejected as well as a negative one.
        if(!(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f)) {
            throw new IllegalArgumentException("All radii must be >= 0.");
        }

        // With a radius of 8 on every corner, the key is the class name followed by
        // -8.0,8.0,8.0,8.0.
        this.cacheKey = RoundedCornersTransformation.class.getName() + '-' + topLeft + ',' + topRight + ',' + bottomLeft + ',' + bottomRight;
    }

    // Each corner whose bit is set in mask falls back to a radius of 0.
    public RoundedCornersTransformation(float topLeft, float topRight, float bottomLeft, float bottomRight, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 belong to top-left, top-right, bottom-left and bottom-right; mask 5,
        // for example, squares both left corners.
        this((mask & 1) != 0 ? 0f : topLeft, (mask & 2) != 0 ? 0f : topRight, (mask & 4) != 0 ? 0f : bottomLeft, (mask & 8) != 0 ? 0f : bottomRight);
    }

    public RoundedCornersTransformation(float radius) {
        this(radius, radius, radius, radius);
    }

    public RoundedCornersTransformation() {
        // Mask 15 sets all four bits, so every radius is 0 and the output keeps square corners.
        this(0f, 0f, 0f, 0f, 15, null);
    }

    private final Pair<Integer, Integer> computeSize(Bitmap bitmap, Size size) {
        // ORIGINAL keeps the bitmap's own dimensions, and when both sides are pixel counts they
        // are used exactly.
        if(Size.ORIGINAL.equals(size)) {
            return new Pair<>(bitmap.getWidth(), bitmap.getHeight());
        }

        Dimension width = size.component1();
        Dimension height = size.component2();
        if((width instanceof Dimension.Pixels) && (height instanceof Dimension.Pixels)) {
            return new Pair<>(((Dimension.Pixels)width).px, ((Dimension.Pixels)height).px);
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Dimension dstWidth = size.getWidth();
        // A side that is not a pixel count is passed as Integer.MIN_VALUE. The FILL multiplier
        // returned is applied to both source sides and rounded.
        int dstWidthPx = dstWidth instanceof Dimension.Pixels ? ((Dimension.Pixels)dstWidth).px : 0x80000000;
        Dimension dstHeight = size.getHeight();
        double multiplier = DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidthPx,
                dstHeight instanceof Dimension.Pixels ? ((Dimension.Pixels)dstHeight).px : 0x80000000, Scale.FILL);
        int outWidth = MathKt.roundToInt(((double)bitmap.getWidth()) * multiplier);
        int outHeight = MathKt.roundToInt(multiplier * ((double)bitmap.getHeight()));
        return new Pair<>(outWidth, outHeight);
    }

    @Override
    public Object transform(Bitmap bitmap, Size size, Continuation<? super Bitmap> continuation) {
        Paint paint = new Paint(3);
        Pair<Integer, Integer> outSize = this.computeSize(bitmap, size);
        int width = outSize.getFirst().intValue();
        int height = outSize.getSecond().intValue();
        Bitmap output = Bitmap.createBitmap(width, height, app.coroutines.BitmapConfig.safeConfig(bitmap));
        Canvas canvas = new Canvas(output);
        // Clearing to transparent keeps every pixel outside the rounded path transparent.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Matrix matrix = new Matrix();
        // With a 200×100 source, a 100×100 output and a multiplier of 1, dx is 100 − 200 = −100,
        // so the shader shifts left by 50 and the middle of the image shows.
        float multiplier = (float) DecodeUtils.computeSizeMultiplier(bitmap.getWidth(), bitmap.getHeight(), width, height, Scale.FILL);
        float dx = width - bitmap.getWidth() * multiplier;
        float half = 2;
        matrix.setTranslate(dx / half, (height - bitmap.getHeight() * multiplier) / half);
        // Pre-scaling applies the scale before the translation, so the offsets above are in output
        // pixels.
        matrix.preScale(multiplier, multiplier);
        // CLAMP repeats edge pixels wherever the scaled image would not cover the output.
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        Shader shader = new BitmapShader(bitmap, mode, mode);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        Path path = new Path();
        // addRoundRect takes x/y radius pairs clockwise from top-left, so bottom-right comes
        // before bottom-left here, unlike the constructor order.
        float[] radii = {this.topLeft, this.topLeft, this.topRight, this.topRight, this.bottomRight, this.bottomRight, this.bottomLeft, this.bottomLeft};
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return output;
    }

    @Override
    public String cacheKey() {
        return this.cacheKey;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RoundedCornersTransformation)) {
            return false;
        }
        return this.topLeft == ((RoundedCornersTransformation)other).topLeft && this.topRight == ((RoundedCornersTransformation)other).topRight && this.bottomLeft == ((RoundedCornersTransformation)other).bottomLeft && this.bottomRight == ((RoundedCornersTransformation)other).bottomRight;
    }

    @Override
    public int hashCode() {
        // Combines the raw bits of the four radii with multiplier 31 in field order.
        return ((Float.floatToIntBits(this.topLeft) * 0x1F + Float.floatToIntBits(this.topRight)) * 0x1F + Float.floatToIntBits(this.bottomLeft)) * 0x1F + Float.floatToIntBits(this.bottomRight);
    }
}
