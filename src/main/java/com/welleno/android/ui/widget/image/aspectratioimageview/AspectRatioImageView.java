/*
 * A ShapeableImageView that can override its own measured size so one side is derived from the
 * other. Attributes read at construction set the ratio, whether the override is on and which side
 * leads. onMeasure first lets the superclass measure, then replaces the other side with the
 * leading side times the ratio. The setters call requestLayout so a changed ratio, side or on/off
 * state reaches the next measure pass.
 */
package com.welleno.android.ui.widget.image.aspectratioimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import colors.Colors;

import res.Styleable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [android.view.View] that sets its aspectRatio based on the dominant measurement
 */
public class AspectRatioImageView extends ShapeableImageView {

    public static final Companion Companion = new Companion(null);
    /**
     * Used for rectColor when the styled attributes give no color at index 4.
     */
    private static final int defaultRectColor = Colors.defaultRect;

    /**
     * Off by default; while false onMeasure keeps the superclass's size unchanged.
     */
    private boolean aspectRatioEnabled;
    /**
     * Multiplier applied to the leading side: height is width times this for side 0, width is
     * height times this for side 1.
     */
    private float aspectRatio;
    /**
     * 0 means width leads and 1 means height leads; any other value makes onMeasure throw.
     */
    private int dominantMeasurement;
    private boolean measureFromChildren;

    /**
     * Color handed out through setRectColor; this class does not draw with it.
     */
    private int rectColor;

    public AspectRatioImageView(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        readAttributes(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        readAttributes(context, attrs);
    }

    /**
     * Reads the styled attributes by index, with a default for each one that is absent, then
     * recycles the array.
     */
    private final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.AspectRatioImageView);
        Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttr\u2026ble.AspectRatioImageView)");

        // Defaults: ratio 1.0, override off and width leading.
        aspectRatio = attributes.getFloat(0, 1.0f);
        aspectRatioEnabled = attributes.getBoolean(1, false);
        dominantMeasurement = attributes.getInt(2, 0);
        rectColor = attributes.getColor(4, defaultRectColor);
        measureFromChildren = attributes.getBoolean(5, false);

        // Recycling hands the array back to the system, so it must not be read after this call.
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first so getMeasuredWidth and getMeasuredHeight hold the
        // spec-based size; the derived side below is not clamped to its measure spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) return;

        int w;
        int h;
        switch (dominantMeasurement) {
            case 0:
                w = getMeasuredWidth();
                // Example: width 300 and ratio 0.5625 give 168.75, which the int cast truncates to
                // 168.
                h = (int) (((float) w) * aspectRatio);
                break;
            case 1:
                h = getMeasuredHeight();
                // Example: height 400 and ratio 0.5 give a width of 200.
                w = (int) (((float) h) * aspectRatio);
                break;
            // setDominantMeasurement rejects other values, so this is reached only through a bad
            // value read from the attributes, and it fails during layout.
            default:
                throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
        }

        setMeasuredDimension(w, h);
    }

    public final float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * When the override is off the value is only stored; it takes effect once the override is
     * enabled.
     */
    public final void setAspectRatio(float value) {
        aspectRatio = value;
        if (aspectRatioEnabled) requestLayout();
    }

    public final boolean getAspectRatioEnabled() {
        return aspectRatioEnabled;
    }

    /**
     * Requests layout in both directions, so turning the override off also returns the view to the
     * superclass's size.
     */
    public final void setAspectRatioEnabled(boolean value) {
        aspectRatioEnabled = value;
        requestLayout();
    }

    public final int getDominantMeasurement() {
        return dominantMeasurement;
    }

    /**
     * Accepts only 0 or 1; any other value throws and leaves the current side unchanged.
     */
    public final void setDominantMeasurement(int value) {
        if (value == 1 || value == 0) {
            dominantMeasurement = value;
            requestLayout();
        } else {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageIcon(Icon icon) {
        super.setImageIcon(icon);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    /**
     * Only sets the color on the caller's Paint; the view itself is not changed or redrawn.
     */
    public void setRectColor(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.setColor(rectColor);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
