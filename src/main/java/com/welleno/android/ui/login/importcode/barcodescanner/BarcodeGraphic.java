/*
 * Draws one detected barcode on the camera GraphicOverlay as an outlined rectangle, with its raw
 * value written from the box's lower-left corner. updateBarcode stores the newest detection and
 * requests a redraw. draw then maps the bounding box through the overlay translation and paints
 * it. Both paints use the app's interactive colour.
 */
package com.welleno.android.ui.login.importcode.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.barcode.Barcode;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.login.importcode.barcodescanner.ui.camera.GraphicOverlay;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeGraphic extends GraphicOverlay.Graphic {
    /**
     * volatile, so a barcode stored by updateBarcode on one thread is seen by draw on another.
     */
    private volatile Barcode barcode;
    private final Paint boxPaint;
    private final Paint textPaint;
    private int trackId;

    public BarcodeGraphic(GraphicOverlay<?> graphicOverlay, Context context) {
        super(graphicOverlay);
        Intrinsics.checkNotNullParameter(graphicOverlay, "overlay");
        Intrinsics.checkNotNullParameter(context, "context");
        int color = ContextCompat.getColor(context, R.color.interactive);
        Paint boxPaint = new Paint();
        boxPaint.setColor(color);
        boxPaint.setStyle(Paint.Style.STROKE);
        // Stroke width and text size are in pixels, as Paint takes them.
        boxPaint.setStrokeWidth(4.0f);
        this.boxPaint = boxPaint;
        Paint textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setTextSize(36.0f);
        this.textPaint = textPaint;
    }

    @Override // com.welleno.android.ui.login.importcode.barcodescanner.ui.camera.GraphicOverlay.Graphic
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Read into a local once, so an update arriving mid-draw cannot give the box and the text
        // different barcodes. Nothing is drawn before the first update.
        Barcode barcode = this.barcode;
        if (barcode == null) {
            return;
        }
        RectF rectF = new RectF(barcode.getBoundingBox());
        // Each edge is mapped on its own through the inherited translateX and translateY before
        // drawing.
        rectF.left = translateX(rectF.left);
        rectF.top = translateY(rectF.top);
        rectF.right = translateX(rectF.right);
        rectF.bottom = translateY(rectF.bottom);
        canvas.drawRect(rectF, this.boxPaint);
        // drawText takes y as the baseline, so the value's letters rest on the box's bottom edge,
        // starting at its left side.
        canvas.drawText(barcode.rawValue, rectF.left, rectF.bottom, this.textPaint);
    }

    public final void updateBarcode(Barcode barcode) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        this.barcode = barcode;
        postInvalidate();
    }

    public final Barcode getBarcode() {
        return this.barcode;
    }

    public final void setTrackId(int trackId) {
        this.trackId = trackId;
    }
}
