/*
 * Builds ConfettiManager bursts that launch from the bottom center of a container, either as solid
 * rectangles picked at random from a five-color palette or as copies of one drawable bitmap. Both
 * builders share the same motion settings and differ in bitmaps and emission timing. Stripe
 * bitmaps are drawn with one shared static Paint and are created anew on each call to
 * createConfettiBuilder. The returned manager is only configured here; starting the animation is
 * left to the caller.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

public final class ShimmerUtils {
    /**
     * Reused for every stripe; each createStripeBitmap call sets style and color before drawing,
     * so the last color drawn stays on it.
     */
    private static final Paint paint;
    private static final int[] colors;

    private static Bitmap createStripeBitmap(int color, int side) {
        // Width is three times the side: a side of 20 gives a 60 by 20 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(side * 3, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        // The closed path covers the whole bitmap, so the result is a solid rectangle of one
        // color.
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.lineTo(side * 3f, 0f);
        path.lineTo(side * 3f, side);
        path.lineTo(0f, side);
        path.close();

        canvas.drawPath(path, paint);

        return bitmap;
    }

    private static ConfettoGenerator createStripeSupplier() {
        List<Bitmap> bitmaps = new ArrayList<>();

        // One bitmap per palette color, five in all, each 60 by 20.
        for (int color : colors) {
            bitmaps.add(createStripeBitmap(color, 20));
        }

        int bitmapsCount = bitmaps.size();

        // Count is captured once; nextInt needs it positive, which five colors guarantee.
        return rand -> pickRandomBitmap(bitmaps, bitmapsCount, rand);
    }

    public static ConfettiManager createConfettiBuilder(ViewGroup container) {
        Context context = container.getContext();
        ConfettoGenerator bitmapFactory = createStripeSupplier();
        // Width and height are read now, so a container not yet laid out puts the source at (0,
        // 0); a 1080 by 1920 container gives (540, 1920).
        ConfettiSource source = new ConfettiSource(
                container.getWidth() / 2,
                container.getHeight()
        );

        // Setters take a value and a deviation; negative Y velocity launches upward, 500 pieces
        // appear at once, then a 200 ms emission at rate 10000 follows.
        return new ConfettiManager(context, bitmapFactory, source, container)
                .setAccelerationY(2500f, 0f)
                .setVelocityX(0f, 500f)
                .setTargetVelocityX(0f, 1500f)
                .setAccelerationX(0f, 200f)
                .setVelocityY(-3000f, 1000f)
                .setEmissionRate(10000f)
                .setNumInitialCount(500)
                .setEmissionDuration(200)
                .setInitialRotation(0, 180)
                .setRotationalVelocity(360f, 180f)
                .setRotationalAcceleration(360f, 180f);
    }

    public static ConfettiManager createConfettiBuilderWithLogo(ViewGroup container) {
        final Context context = container.getContext();
        ConfettoGenerator bitmapFactory = createBitmapSupplier(loadLogoBitmap(context));
        ConfettiSource source = new ConfettiSource(
                container.getWidth() / 2,
                container.getHeight()
        );

        // Same motion as the stripe burst, but no initial count: pieces stream at rate 500 for
        // 2500 ms.
        return new ConfettiManager(context, bitmapFactory, source, container)
                .setAccelerationY(2500f, 0f)
                .setVelocityX(0f, 500f)
                .setTargetVelocityX(0f, 1500f)
                .setAccelerationX(0f, 200f)
                .setVelocityY(-3000f, 1000f)
                .setEmissionRate(500f)
                .setEmissionDuration(2500L)
                .setInitialRotation(0, 180)
                .setRotationalVelocity(360f, 180f)
                .setRotationalAcceleration(360f, 180f);
    }

    private static Bitmap loadLogoBitmap(final Context context) {
        // Decodes the drawable again on every call, so each builder gets its own bitmap.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_shit);
    }

    private static ConfettoGenerator createBitmapSupplier(final Bitmap bitmap) {
        // Every confetto reuses the same Bitmap object; the Random is ignored.
        return rand -> createBitmapShape(bitmap, rand);
    }

    private static Confetto pickRandomBitmap(List<Bitmap> bitmaps, int count, Random rand) {
        // Index is uniform in [0, count).
        return new BitmapConfetto(bitmaps.get(rand.nextInt(count)));
    }

    private static Confetto createBitmapShape(Bitmap bitmap, Random rand) {
        return new BitmapConfetto(bitmap);
    }

    static {
        // Runs once when the class loads, before any method can use paint or colors.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        // Five ARGB colors; each becomes one stripe bitmap.
        colors = new int[]{
            0xFF004BD6,
            0xFFFA5655,
            0xFFFCAB53,
            0xFF4DCD8D,
            0xFF57AAFF
        };
    }
}
