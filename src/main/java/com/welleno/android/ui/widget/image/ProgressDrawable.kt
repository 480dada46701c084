/*
 * Draws a filled rectangle whose alpha pulses to show progress, with subclasses supplying the
 * color and the peak alpha. A ValueAnimator started from init sweeps 0 to 1 and back without end.
 * Each frame's value, rounded to two decimals, becomes progress, and draw turns that into alpha as
 * progress times getMaxAlpha(). onLevelChange restarts an idle animation for any level below
 * 10000, and at 10000 it stops the pulse and fixes the alpha at its maximum.
 */
package com.welleno.android.ui.widget.image

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import java.math.BigDecimal
import java.math.RoundingMode

abstract class ProgressDrawable : Drawable() {

  /**
   * With REVERSE mode, one sweep each way makes a full fade in and out last 1500 ms.
   */
  private val duration = 750 // ms
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val path = Path()
  private val bounds = RectF()
  private var animator: ValueAnimator? = null

  @ColorInt abstract fun getColor(): Int
  abstract fun getMaxAlpha(): Int
  /**
   * Double.MIN_VALUE is the smallest positive double, so the alpha starts at 0, and the first
   * frame value of 0.0 differs from it and triggers a redraw.
   */
  private var progress: Double = Double.MIN_VALUE

  /**
   * Abstract Class to display a progress indicator
   */

  init {
    startAnimationIfIdle()
  }

  private fun drawRectangle(canvas: Canvas, @ColorInt color: Int) {
    paint.color = color
    paint.style = Paint.Style.FILL_AND_STROKE
    // For example, progress 0.46 with a max alpha of 128 gives 58.88, which toInt truncates to 58.
    paint.alpha = (progress * getMaxAlpha()).toInt()

    path.reset()
    path.fillType = Path.FillType.EVEN_ODD
    path.addRect(bounds, Path.Direction.CW)

    canvas.drawPath(path, paint)
  }

  private fun drawInBounds(canvas: Canvas, @ColorInt color: Int) {
    // Cover the drawable's full bounds.
    val rect = getBounds()
    // The rectangle starts at the origin with the bounds' width and height; the left and top
    // offsets of the bounds are not added.
    bounds.set(0f, 0f, rect.width().toFloat(), rect.height().toFloat())
    drawRectangle(canvas, color)
  }

  private fun onAnimationUpdate(target: ProgressDrawable, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    // Rounding to two places caps each sweep at 101 distinct values, so invalidateSelf runs only
    // when the visible step changes; 0.4567 becomes 0.46.
    val progress = BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).toDouble()
    if (target.progress != progress) {
      target.progress = progress
      target.invalidateSelf()
    }
  }

  private fun startAnimationIfIdle() {
    val animator = this.animator
    if (animator == null || !animator.isRunning) {
      startAnimation(0f, 1f, ValueAnimator.INFINITE)
    }
  }

  override fun draw(canvas: Canvas) {
    drawInBounds(canvas, getColor())
  }

  fun startAnimation(start: Float, end: Float, repeat: Int) {
    val animator = ValueAnimator.ofFloat(start, end)
    this@ProgressDrawable.animator = animator
    animator.repeatCount = repeat
    animator.duration = duration.toLong()
    animator.repeatMode = ValueAnimator.REVERSE
    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener { animation -> onAnimationUpdate(this@ProgressDrawable, animation) }
    animator.start()
  }

  override fun onLevelChange(level: Int): Boolean {
    // 10000 is the top of the Drawable level range, and any lower level resumes the pulse when no
    // animation is running.
    if (level != 10000) {
      val animator = this.animator
      if (animator == null || !animator.isRunning) {
        startAnimation(0f, 1f, ValueAnimator.INFINITE)
        return true
      }
    }

    // A running animation is cancelled first so it cannot overwrite progress 1.0, which fixes the
    // alpha at getMaxAlpha().
    if (level == 10000) {
      this.animator?.cancel()
      progress = 1.0
      invalidateSelf()
    } else if (level > 9000) {
      invalidateSelf()
    }
    return true
  }

  private fun opacityFor(@ColorInt color: Int): Int {
    // The top byte of an ARGB int is its alpha, so 0 means fully clear and 255 fully opaque.
    return when (color ushr 24) {
      0 -> PixelFormat.TRANSPARENT
      255 -> PixelFormat.OPAQUE
      else -> PixelFormat.TRANSLUCENT
    }
  }

  override fun getOpacity(): Int = opacityFor(paint.color)
  /**
   * drawRectangle assigns paint.alpha again on every draw, so this value only lasts until the next
   * draw.
   */
  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(cf: ColorFilter?) {
    paint.colorFilter = cf
  }
}
