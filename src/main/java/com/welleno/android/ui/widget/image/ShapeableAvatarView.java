/*
 * AvatarView that draws itself in a Material ShapeAppearanceModel shape with an optional stroke.
 * The constructor reads the stroke color, the stroke width and the shape from themed attributes.
 * onSizeChanged and setShapeAppearanceModel rebuild the outline path and a clip path that covers
 * the area outside it. onDraw lets the avatar draw, erases everything outside the shape with a
 * DST_OUT paint and then strokes the outline. A hardware layer is held while the view is attached,
 * and from Lollipop onward an outline provider gives a rounded-rect outline when the shape allows
 * it.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.annotation.TargetApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.AndroidVersionKt;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ShapeableAvatarView extends AvatarView implements Shapeable {
    private static final int DEFAULT_STYLE_RES;
    private final Paint clipPaint = new Paint();
    private final RectF bounds = new RectF();
    private final RectF viewRect = new RectF();
    private final Path clipPath = new Path();

    private final Paint strokePaint;
    private ShapeAppearanceModel shapeAppearanceModel;
    private final ShapeAppearancePathProvider pathProvider = new ShapeAppearancePathProvider();
    /**
     * The shape outline; it is stroked in drawStroke and also copied into clipPath.
     */
    private final Path strokePath = new Path();
    private ColorStateList strokeColor;
    private float strokeWidth;
    public static final ShapeableAvatarView.Companion Companion = new ShapeableAvatarView.Companion((DefaultConstructorMarker)null);

    static {
        // Default style used when reading the styled attributes and building the shape model.
        DEFAULT_STYLE_RES = com.welleno.android.calderstewart.R.style.Widget_MaterialComponents_ShapeableImageView;
    }

    public ShapeableAvatarView(Context context, AttributeSet attrs, int defStyle) {
        // MaterialThemeOverlay.wrap may return a themed wrapper, which is why the reads below use
        // getContext() rather than the raw argument.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyle, DEFAULT_STYLE_RES), attrs, defStyle);
        Context themedContext = this.getContext();
        // Erases everything outside the shape path when drawn over the avatar
        this.clipPaint.setAntiAlias(true);
        // -1 is opaque white; DST_OUT keeps the destination only where the source alpha is low, so
        // a fully opaque paint clears the pixels completely.
        this.clipPaint.setColor(-1);
        this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        TypedArray attributes = themedContext.obtainStyledAttributes(attrs,
                com.google.android.material.R.styleable.ShapeableImageView, defStyle, DEFAULT_STYLE_RES);
        this.strokeColor = AppCompatResources.getColorStateList(themedContext, attributes.getResourceId(9, 0));
        // A missing width reads as 0, which drawStroke treats as no stroke.
        this.strokeWidth = (float)attributes.getDimensionPixelSize(10, 0);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        // The corner and edge treatments come from the same attrs and style, so the shape can be
        // set from XML.
        this.shapeAppearanceModel = ShapeAppearanceModel.builder(themedContext, attrs, defStyle, DEFAULT_STYLE_RES).build();
        // ViewOutlineProvider exists only from Lollipop on; earlier versions keep the default
        // outline.
        if (AndroidVersionKt.isAtLeastLollipop()) {
            this.setOutlineProvider(new ShapeOutlineProvider());
        }
        attributes.recycle();
    }

    public ShapeableAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Picks the stroke color for the current drawable state, falling back to the default color. It
     * draws only when the width is positive and the color is not 0; a null color list skips the
     * stroke entirely.
     */
    private final void drawStroke(Canvas canvas) {
        if (this.strokeColor != null) {
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            int strokeColorForState = this.strokeColor.getColorForState(this.getDrawableState(), this.strokeColor.getDefaultColor());
            if (this.strokeWidth > 0.0F && strokeColorForState != 0) {
                this.strokePaint.setColor(strokeColorForState);
                canvas.drawPath(this.strokePath, this.strokePaint);
            }

        }
    }

    /**
     * Rebuilds both paths for a w by h view. For example, at 100 by 100 with every corner rounded
     * by 50, strokePath is a circle of radius 50 and clipPath paints the four corner areas outside
     * it; bounds is also read by the outline provider.
     */
    private final void updatePaths(int w, int h) {
        this.bounds.set(0.0F, 0.0F, (float)w, (float)h);
        this.pathProvider.calculatePath(this.shapeAppearanceModel, 1.0F, this.bounds, this.strokePath);
        // rewind empties the path but keeps its storage, so each rebuild starts from nothing.
        this.clipPath.rewind();
        this.clipPath.addPath(this.strokePath);
        this.viewRect.set(0.0F, 0.0F, (float)w, (float)h);
        // The rectangle is added counter-clockwise so that, under the path's winding fill, the
        // shape's interior can cancel out and only the area outside the shape is painted.
        this.clipPath.addRect(this.viewRect, Path.Direction.CCW);
    }

    /**
     * setRoundRect in the outline provider takes one radius, so this returns true only when all
     * four corners are RoundedCornerTreatment with the same size for these bounds and every edge
     * is exactly EdgeTreatment.
     */
    public final boolean canUseOutline(ShapeAppearanceModel model, RectF bounds) {
        boolean hasEqualCornerSizesOnAllCorners = model.getTopLeftCornerSize().getCornerSize(bounds) == model.getTopRightCornerSize().getCornerSize(bounds) && model.getTopRightCornerSize().getCornerSize(bounds) == model.getBottomRightCornerSize().getCornerSize(bounds) && model.getBottomRightCornerSize().getCornerSize(bounds) == model.getBottomLeftCornerSize().getCornerSize(bounds);
        boolean hasRoundedCorners = model.getTopLeftCorner() instanceof RoundedCornerTreatment && model.getTopRightCorner() instanceof RoundedCornerTreatment && model.getBottomRightCorner() instanceof RoundedCornerTreatment && model.getBottomLeftCorner() instanceof RoundedCornerTreatment;
        boolean hasEqualCornerRadiiOnAllCorners = hasRoundedCorners && hasEqualCornerSizesOnAllCorners;
        // Comparing classes exactly rejects any EdgeTreatment subclass, because such a subclass
        // reshapes the edge.
        boolean hasLinearEdges = Intrinsics.areEqual(model.getLeftEdge().getClass(), EdgeTreatment.class) && Intrinsics.areEqual(model.getRightEdge().getClass(), EdgeTreatment.class) && Intrinsics.areEqual(model.getTopEdge().getClass(), EdgeTreatment.class) && Intrinsics.areEqual(model.getBottomEdge().getClass(), EdgeTreatment.class);
        boolean canUseOutline = hasLinearEdges && hasEqualCornerRadiiOnAllCorners;
        return canUseOutline;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hardware layer gives the view its own offscreen buffer, so the DST_OUT erase in
        // onDraw clears only this view's pixels and not what is drawn behind it.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the layer on detach releases its buffer; it is set again on the next attach.
        this.setLayerType(View.LAYER_TYPE_NONE, null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order matters: the avatar is drawn first, the outside of the shape is erased next,
        // and the stroke comes last so that the erase cannot remove it.
        super.onDraw(canvas);
        canvas.drawPath(this.clipPath, this.clipPaint);
        this.drawStroke(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updatePaths(w, h);
    }

    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return this.shapeAppearanceModel;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // Uses the current size at once; before the first layout that size is 0 by 0, and
        // onSizeChanged rebuilds the paths later.
        this.updatePaths(this.getWidth(), this.getHeight());
        this.invalidate();
    }

    public final ColorStateList getStrokeColor() {
        return this.strokeColor;
    }

    public final void setStrokeColor(ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        // Only a redraw is needed, since the paths do not depend on the color.
        this.invalidate();
    }

    public final void setStrokeColorResource(int strokeColorResource) {
        ColorStateList colorStateList = AppCompatResources.getColorStateList(this.getContext(), strokeColorResource);
        this.setStrokeColor(colorStateList);
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth(float strokeWidth) {
        // An unchanged width skips the redraw.
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            this.invalidate();
        }

    }

    public final void setStrokeWidthResource(int strokeWidthResource) {
        // The resource dimension is converted to whole pixels before it becomes the float width.
        float width = (float)this.getResources().getDimensionPixelSize(strokeWidthResource);
        this.setStrokeWidth(width);
    }

    @TargetApi(21)
    public final class ShapeOutlineProvider extends ViewOutlineProvider {
        private final Rect rect = new Rect();

        @Override
        public void getOutline(View view, Outline outline) {
            if (ShapeableAvatarView.this.shapeAppearanceModel != null && ShapeableAvatarView.this.canUseOutline(ShapeableAvatarView.this.shapeAppearanceModel, ShapeableAvatarView.this.bounds)) {
                // bounds is rounded to whole pixels because setRoundRect takes a Rect here.
                ShapeableAvatarView.this.bounds.round(this.rect);
                // Any corner would do, since canUseOutline has just confirmed that all four sizes
                // are equal.
                float bottomLeftCornerRadius = ShapeableAvatarView.this.shapeAppearanceModel.getBottomLeftCornerSize().getCornerSize(ShapeableAvatarView.this.bounds);
                outline.setRoundRect(this.rect, bottomLeftCornerRadius);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
