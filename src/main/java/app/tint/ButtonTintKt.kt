@file:JvmName("ButtonTintKt")

package app.tint

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import logging.Logger
import app.util.getColorValue
import com.google.android.material.button.MaterialButton

/**
 * Use this method to set or update tint on the requested MaterialButton
 *
 * @param resId is the color resource id
 */
fun MaterialButton.tintIcon(resId: Int) {
    // The animation starts from the tint's current default color. With no icon tint set, nothing
    // changes and only a log is written.
    iconTint?.run {
        animateColor(fromColor = defaultColor, toColor = context.getColorValue(resId)) {
            iconTint = ColorStateList.valueOf(it)
        }
    } ?: Logger.log("Could not parse icon tint")
}

/**
 * Use this method to set or update text color on the requested MaterialButton
 *
 * @param resId is the color resource id
 */
fun MaterialButton.tintText(resId: Int) {
    // textColors is non-null, so no missing-tint fallback is needed.
    textColors.run {
        animateColor(fromColor = defaultColor, toColor = context.getColorValue(resId)) {
            setTextColor(ColorStateList.valueOf(it))
        }
    }
}

/**
 * Use this method to set or update background tint on the requested MaterialButton
 *
 * @param resId is the color resource id
 */
fun MaterialButton.tintBackground(resId: Int) {
    backgroundTintList?.run {
        animateColor(fromColor = defaultColor, toColor = context.getColorValue(resId)) {
            backgroundTintList = ColorStateList.valueOf(it)
        }
    } ?: Logger.log("Could not parse background tint")
}

/**
 * The duration defaults to the platform short animation time. Each call starts its own animator.
 */
fun View.animateColor(
        duration: Long = context.resources.getInteger(android.R.integer.config_shortAnimTime)
                .toLong(),
        @ColorInt fromColor: Int,
        @ColorInt toColor: Int,
        update: (color: Int) -> Unit
) {
    with(ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)) {
        this.duration = duration
        addUpdateListener { notifyAnimatedValue(update, it) }
        start()
    }
}

/**
 * [animateColor] for Java callers, with Kotlin's default-argument mask: bit 1 set means the
 * duration was left out.
 */
fun animateColorWithDefaults(
        view: View,
        duration: Long,
        @ColorInt fromColor: Int,
        @ColorInt toColor: Int,
        update: (color: Int) -> Unit,
        mask: Int,
        marker: Any?
) {
    if (mask and 1 != 0) {
        view.animateColor(fromColor = fromColor, toColor = toColor, update = update)
    } else {
        view.animateColor(duration, fromColor, toColor, update)
    }
}

/**
 * ArgbEvaluator given Int colors yields boxed Integers, so the cast holds.
 */
private fun notifyAnimatedValue(update: (Int) -> Unit, valueAnimator: ValueAnimator) {
    (valueAnimator.animatedValue as Int).also { colorValue ->
        update(
                colorValue
        )
    }
}
