/*
 * Draws initials over a filled circle or rounded rectangle into a new ARGB bitmap. Colors and text
 * size come from resources when not given. createAvatarBitmapWithDefaults swaps chosen arguments
 * for defaults according to a bit mask, and createInitialsBitmap only forwards to it.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import app.tint.ViewExtensionsKt;

public final class InitialsAvatarKt {

    /**
     * Creates a [Bitmap] with [initials] centered on canvas.
     *
     * @param width width value in pixels (px)
     * @param height height value in pixels (px)
     * @param circle whether the bitmap should be a circle. Otherwise, border radius depends on the resource
     */
    public static final Bitmap createAvatarBitmap(
        Context context,
        String initials,
        int width,
        int height,
        boolean circle,
        Integer backgroundColor,
        Integer fontColor) {

        // ARGB_8888 uses four bytes per pixel, so a 48×48 avatar takes 9216 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 1 = anti-aliasing flag
        Paint paint = new Paint(1);
        paint.setColor(backgroundColor != null
            ? backgroundColor.intValue()
            : ContextCompat.getColor(
                context,
                NotificationColors.avatarBackgroundColor));

        // A new canvas clips to the whole bitmap, so these bounds cover every pixel.
        RectF backgroundBounds = new RectF(canvas.getClipBounds());
        // The radius is read even when a circle is drawn, where it goes unused.
        float backgroundRadius = context.getResources().getDimensionPixelOffset(NotificationDimens.avatarCornerRadius);
        if (circle) {
            // Integer division happens before the float conversion, so a width of 49 gives a
            // centre of 24.0.
            float centerX = width / 2;
            float centerY = height / 2;
            // The radius is half the height. A 96×48 bitmap therefore gets a circle of radius 24
            // centred at (48, 24), with the sides left transparent.
            canvas.drawCircle(centerX, centerY, centerY, paint);
        } else {
            canvas.drawRoundRect(
                backgroundBounds,
                backgroundRadius, backgroundRadius, paint);
        }

        Paint textPaint = new Paint(1);
        textPaint.setColor(fontColor != null
            ? fontColor.intValue()
            : ContextCompat.getColor(context, NotificationColors.avatarTextColor));
        textPaint.setTextSize(
            context.getResources()
                .getDimensionPixelOffset(NotificationDimens.avatarTextSize));

        Rect textBounds = new Rect();
        // initials must be non-null, because its length is read.
        textPaint.getTextBounds(initials, 0, initials.length(), textBounds);
        // x is the left edge and y the baseline. With a height of 48 and text 20 high, the
        // baseline is (48+20)/2 = 34, which centres the glyph box on the assumption that it sits
        // on the baseline.
        canvas.drawText(initials,
            (bitmap.getWidth() - textBounds.width()) / 2,
            (bitmap.getHeight() + textBounds.height()) / 2,
            textPaint);
        return bitmap;
    }

    /**
     * Calls [createAvatarBitmap], replacing the arguments whose bits are set in [mask] with their defaults.
     */
    public static Bitmap createAvatarBitmapWithDefaults(Context context, String initials, int width,
        int height, boolean circle, Integer backgroundColor, Integer fontColor, int mask, Object marker) {
        // Bits 2 and 4 make width and height 48dp. Bit 8 drops the circle, and bits 0x10 and 0x20
        // fall back to the resource colors. Context and initials are never replaced, and the
        // marker is ignored. For example, mask 0x3E gives a 48dp rounded square in resource
        // colors.
        return createAvatarBitmap(context, initials,
            (mask & 2) != 0 ? ViewExtensionsKt.dpToPx(48) : width,
            (mask & 4) != 0 ? ViewExtensionsKt.dpToPx(48) : height,
            (mask & 8) != 0 ? false : circle,
            (mask & 0x10) != 0 ? null : backgroundColor,
            (mask & 0x20) == 0 ? fontColor : null);
    }

    /** The name the notification handlers call [createAvatarBitmapWithDefaults] by. */
    public static Bitmap createInitialsBitmap(Context context, String initials, int width,
        int height, boolean circle, Integer backgroundColor, Integer fontColor, int mask, Object marker) {
        return createAvatarBitmapWithDefaults(context, initials, width, height, circle, backgroundColor, fontColor, mask, marker);
    }
}
