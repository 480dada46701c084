/*
 * Draws a filled rectangle, oval or rounded rectangle with an optional border and text centred in
 * its bounds. Builder gathers the settings, and the private constructor copies them once into
 * fields and paints, so changing the builder later does not alter a built drawable. A negative
 * width, height or font size means the value is taken from the bounds on each draw. Builder
 * implements all the step interfaces and every step returns the same builder, so the interfaces
 * only narrow which calls a chain exposes.
 */
package com.welleno.android.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import java.util.Locale
import kotlin.math.min
import logging.Logger

/**
 * A simple ShapeDrawable that can draw text in its bounds
 */
class TextDrawable private constructor(builder: Builder) : ShapeDrawable(builder.shape) {
    /**
     * Kept apart from the superclass shape so drawBorder can choose how to stroke the outline.
     */
    private val shape: RectShape
    private val height: Int
    private val width: Int
    private val radius: Float
    private val text: String?
    private val color: Int
    private val textPaint: Paint
    private val borderPaint: Paint
    private val fontSize: Int
    private val borderWidth: Int

    init {
        shape = builder.shape
        height = builder.height
        width = builder.width
        radius = builder.radius
        text = if (builder.isToUpperCase) builder.text?.uppercase(Locale.getDefault()) else builder.text
        color = builder.color
        fontSize = builder.fontSize


        textPaint = Paint().apply {
            color = builder.textColor
            isAntiAlias = true
            isFakeBoldText = builder.isBold
            style = Paint.Style.FILL
            typeface = builder.font
            textAlign = Paint.Align.CENTER
            strokeWidth = builder.borderWidth.toFloat()
        }

        borderWidth = builder.borderWidth
        borderPaint = Paint().apply {
            // Without a border colour the border is the fill darkened to 90%: a grey of 136 per
            // channel gives 122. Color.rgb makes the result fully opaque.
            color = builder.borderColor ?: darken(this@TextDrawable.color)
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
        }

        // ShapeDrawable's own paint, used by super.draw for the fill.
        paint.color = color
    }

    private fun drawBorder(canvas: Canvas) {
        val rect = RectF(bounds)
        // The stroke is centred on its path, so insetting by half the width keeps it inside the
        // bounds; integer division makes a width of 5 inset by 2.
        rect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())
        // OvalShape and RoundRectShape both extend RectShape, so any other RectShape falls through
        // to a plain rectangle.
        if (shape is OvalShape)
            canvas.drawOval(rect, borderPaint)
        else if (shape is RoundRectShape)
            canvas.drawRoundRect(rect, radius, radius, borderPaint)
        else
            canvas.drawRect(rect, borderPaint)
    }

    /**
     * @param color
     * @return A darker version of `color`
     */
    private fun darken(color: Int): Int {
        return Color.rgb(
            (TEXT_SCALE * Color.red(color)).toInt(),
            (TEXT_SCALE * Color.green(color)).toInt(),
            (TEXT_SCALE * Color.blue(color)).toInt()
        )
    }

    override fun draw(canvas: Canvas) {
        // The fill is drawn first, then the border, then the text, so the text sits on top.
        super.draw(canvas)

        val bounds = bounds
        if (borderWidth > 0)
            drawBorder(canvas)

        // Translating to the bounds' corner lets the text coordinates be measured from zero;
        // restoreToCount undoes it.
        val count = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        val width = if (this.width < 0) bounds.width() else this.width
        val height = if (this.height < 0) bounds.height() else this.height

        // Bounds of 100 by 60 give a font size of 30.
        val fontSize = if (fontSize < 0) min(width, height) / 2 else this.fontSize
        textPaint.textSize = fontSize.toFloat()

        if (text != null) {
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down: with ascent -28, descent 7 and height 60 the baseline is at 40.5.
            val textHeight = textPaint.descent() + textPaint.ascent()
            val textOffset = (height / 2 - textHeight / 2)
            canvas.drawText(text, (width / 2).toFloat(), textOffset, textPaint)
        }

        canvas.restoreToCount(count)
    }

    /**
     * Alpha and the colour filter reach only the text; fill and border are unaffected.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    /**
     * The -1 default follows the Drawable rule for having no intrinsic size.
     */
    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun getOpacity() = PixelFormat.TRANSLUCENT


    /*
	 * Builder
	 */
    interface ShapeStep {
        fun circle(text: String?, color: Int): TextDrawable
        fun rect(): ColorStep
        fun roundRect(text: String?, color: Int, radius: Float): TextDrawable
    }

    interface ColorStep {
        fun withShape(): ShapeStep?
        fun withTextColor(textColor: Int): ColorStep?
    }

    interface BuildStep

    class Builder : ShapeStep, ColorStep, BuildStep {
        var shape: RectShape = RectShape()

        var text: String? = ""
        var textColor: Int = Color.WHITE
        var color: Int = Color.GRAY
        var borderWidth: Int = 0
        /**
         * -1 in height, width and fontSize means the value comes from the bounds at draw time.
         */
        var height: Int = -1
        var width: Int = -1
        var radius: Float = 0f
        var font: Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        var fontSize: Int = -1
        var isBold: Boolean = false
        var isToUpperCase: Boolean = false
        /** The border's colour; without one the border is the fill colour darkened. */
        var borderColor: Int? = null

        fun useOval(): BuildStep {
            shape = OvalShape()
            return this
        }

        /**
         * Eight radii give the x and y radius of all four corners; there is no inner hole.
         */
        fun applyRadius(radius: Float): BuildStep {
            Logger.AppLog.log("width " + this.width + ")")
            this.radius = radius
            val radii = FloatArray(8) { radius }
            shape = RoundRectShape(radii, null, null)
            return this
        }

        fun build(text: String?, color: Int): TextDrawable {
            this.color = color
            // The text is uppercased here with the default locale.
            this.text = text?.uppercase(Locale.getDefault())
            return TextDrawable(this)
        }

        /** A border of the default width around the shape. */
        fun withBorder(): Builder = this.also { borderWidth = DEFAULT_BORDER_WIDTH }

        fun withBorderColor(color: Int): Builder = this.also { borderColor = color }

        /** The text on a rectangle with corners of the radius (in pixels). */
        fun buildRound(text: String?, color: Int, radius: Float): TextDrawable = roundRect(text, color, radius)

        fun buildRect(text: String?, color: Int): TextDrawable = build(text, color)

        /** A round (oval) shape; the configuration steps follow. */
        fun round(): Builder = this.also { useOval() }

        /** The drawable's width in pixels (its intrinsic width). */
        fun width(width: Int): Builder = this.also { this.width = width }

        /** Ends the configuration steps. */
        fun build(): Builder = this

        /** The text on a round (oval) shape. */
        fun buildRound(text: String?, color: Int): TextDrawable = circle(text, color)

        override fun withShape() = this
        override fun withTextColor(textColor: Int) = this.also { this.textColor = textColor }
        override fun rect() = this
        /**
         * Sets the rounded shape before building, since the constructor reads the shape from the
         * builder.
         */
        override fun roundRect(text: String?, color: Int, radius: Float): TextDrawable {
            applyRadius(radius)
            return build(text, color)
        }
        override fun circle(text: String?, color: Int): TextDrawable {
            useOval()
            return build(text, color)
        }
    }

    companion object {
        private const val TEXT_SCALE = 0.9f
        /**
         * Returns the builder typed as a ShapeStep, so that chain starts with the shape choice;
         * builder() exposes every method.
         */
        fun newBuilder() = Builder() as ShapeStep?

        fun builder() = Builder()

        /**
         * The border width in pixels used by withBorder.
         */
        private const val DEFAULT_BORDER_WIDTH = 4
    }
}
