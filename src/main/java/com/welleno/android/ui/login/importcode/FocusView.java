/*
 * Draws a full-size overlay in the background colour with a transparent rounded hole inset by the
 * view's padding, then strokes a border around that hole. onSizeChanged allocates the off-screen
 * bitmap and canvas and computes the hole; onDraw paints into that bitmap and copies it to the
 * screen. Until onSizeChanged has run with a positive width and height, onDraw draws nothing.
 */
package com.welleno.android.ui.login.importcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welleno.android.calderstewart.R;

import app.util.ColorUtilsKt;

import app.tint.ContextDimensionsKt;

public final class FocusView extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so both the cleared hole and the border have smooth rounded
     * corners.
     */
    private final Paint clearPaint = new Paint(1);
    private final Paint borderPaint = new Paint(1);

    private RectF focusRect;

    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // CLEAR sets the covered pixels to fully transparent whatever the paint colour is, which
        // is what cuts the hole into the bitmap.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        borderPaint.setColor(ColorUtilsKt.getColorValue(getContext(), R.color.white));
        // A stroke is centred on the path, so half its width falls inside the hole and half over
        // the overlay.
        borderPaint.setStrokeWidth(ContextDimensionsKt.getSpacingMedium(getContext()));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Canvas overlay = overlayCanvas;
        Bitmap bitmap = overlayBitmap;
        if (overlay == null || bitmap == null) {
            return;
        }
        // The whole bitmap is refilled on every draw because the hole cut on the previous frame
        // would otherwise stay transparent.
        overlay.drawColor(ColorUtilsKt.getColorValue(getContext(), R.color.qr_background));

        RectF rect = focusRect;
        if (rect != null) {
            // Punch a transparent hole into the overlay, then outline it
            overlay.drawRoundRect(rect, ContextDimensionsKt.getDimensionFloatC(getContext()),
                    ContextDimensionsKt.getDimensionFloatC(getContext()), clearPaint);
            // The border is drawn after the clear; in the other order the clear would erase its
            // inner half.
            overlay.drawRoundRect(rect, ContextDimensionsKt.getDimensionFloatC(getContext()),
                    ContextDimensionsKt.getDimensionFloatC(getContext()), borderPaint);
        }

        // The overlay bitmap is drawn unchanged, so whatever lies behind this view shows only
        // through the hole.
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (overlayCanvas != null) {
            // The canvas is detached before the old bitmap is recycled, so nothing can draw into a
            // recycled bitmap.
            overlayCanvas.setBitmap(null);
        }
        overlayCanvas = null;
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        overlayBitmap = null;

        // A zero size leaves both fields null, so onDraw returns early until a later resize.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        overlayCanvas = canvas;
        overlayBitmap = bitmap;

        // getWidth() and getHeight() already equal w and h here. For example, 1080×1920 with 48 px
        // padding on every side gives a hole from (48, 48) to (1032, 1872).
        focusRect = new RectF(getPaddingStart(),
                getPaddingTop(),
                getWidth() - getPaddingEnd(),
                getHeight() - getPaddingBottom());
    }
}
