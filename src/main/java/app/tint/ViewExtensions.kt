/*
 * Gathers small view helpers for visibility, enabling with dimming, animations, dp conversion,
 * padding, margins, backgrounds and text. Each ViewPropertyAnimator helper cancels the running
 * animation first, shows a view before animating it in, and applies GONE or INVISIBLE only from an
 * end listener, so hiding waits for the animation to finish. Margin setters all go through
 * updateMargins, which edits the view's MarginLayoutParams and writes them back. Where an
 * extension and a top-level function would share one JVM signature, @JvmName renames the top-level
 * one.
 */
package app.tint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

/**
 * View helpers the screens call as app.tint extensions (ViewExtensionsKt from Java). Nullable
 * spacing arguments keep the view's current value; the *Defaults forms are the Java callers' calls
 * with Kotlin's default-argument mask, whose defaults are all "keep".
 */

private const val ANIMATION_DURATION = 200L
private const val DISABLED_ALPHA = 0.4f

// ---------------------------------------------------------------- visibility

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** Visible when [visible], else [otherwise] (GONE unless given). */
fun View.setVisibleOr(visible: Boolean, otherwise: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else otherwise
}

fun View.setVisible(visible: Boolean) = setVisibleOrGone(visible)

/**
 * True only for VISIBLE, so an INVISIBLE view reads false just like a GONE one. The setter is
 * renamed so it does not clash with setVisibleOrGone(View, Boolean).
 */
var View.visibleOrGone: Boolean
    @JvmName("isVisibleOrGone")
    get() = visibility == View.VISIBLE
    @JvmName("setVisibleOrGoneValue")
    set(value) = setVisibleOrGone(value)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

// ---------------------------------------------------------------- enabled state

/** Enables or disables the view and dims it while disabled; [recursive] does the same to the children. */
fun View.setEnabledWithAlpha(enabled: Boolean, recursive: Boolean = false) {
    isEnabled = enabled
    // Only this view's alpha changes. A view's alpha also applies to the children it draws, so the
    // whole group looks dimmed.
    alpha = if (enabled) 1f else DISABLED_ALPHA
    if (recursive && this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setEnabledDeep(enabled)
    }
}

/**
 * Sets only the enabled flag, depth first through the whole tree, and leaves each child's alpha as
 * it is.
 */
private fun View.setEnabledDeep(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setEnabledDeep(enabled)
    }
}

/**
 * Bit 2 of Kotlin's default-argument mask marks recursive as left out, which gives its default of
 * false. For example, mask 2 with recursive true still gives false.
 */
fun setEnabledWithAlphaDefaults(view: View, enabled: Boolean, recursive: Boolean, mask: Int, marker: Any?) =
    view.setEnabledWithAlpha(enabled, if (mask and 2 != 0) false else recursive)

// ---------------------------------------------------------------- animations

fun View.fadeAlpha(visible: Boolean) {
    animate().cancel()
    // Only alpha changes and visibility stays, so a faded-out view still takes its space and still
    // receives touches.
    animate().alpha(if (visible) 1f else 0f).setDuration(ANIMATION_DURATION).start()
}

/** Fades the view in (made visible first) or out (gone at the end). */
fun View.fadeVisibility(visible: Boolean) {
    animate().cancel()
    if (visible) {
        // Starts from transparent only when the view was hidden, so a view that is already showing
        // does not flash.
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        // A ViewPropertyAnimator keeps its listener for later animations. This drops a fade-out
        // listener that would otherwise set GONE at the end.
        animate().alpha(1f).setDuration(ANIMATION_DURATION).setListener(null).start()
    } else if (visibility == View.VISIBLE) {
        // Reached only for a VISIBLE view; a view that is already hidden is left as it is.
        animate().alpha(0f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                // Restores full alpha, so a later show() displays the view opaque.
                alpha = 1f
            }
        }).start()
    }
}

fun View.scaleIn() {
    animate().cancel()
    // Collapses to zero scale only when the view is hidden, so a view that is showing grows from
    // its current scale.
    if (visibility != View.VISIBLE) {
        scaleX = 0f
        scaleY = 0f
    }
    visibility = View.VISIBLE
    animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).setListener(null).start()
}

fun View.animateScaleOut() {
    animate().cancel()
    // Scale stays at 0 once the view is gone. scaleIn restarts a hidden view from 0 anyway.
    animate().scaleX(0f).scaleY(0f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
        }
    }).start()
}

/** Animates alpha and scale to the given values and sets [visibility] when the animation ends. */
fun View.animateAlphaScale(
    alpha: Float = 1f,
    scale: Float = 1f,
    duration: Long = ANIMATION_DURATION,
    interpolator: Interpolator? = null,
    visibility: Int = View.VISIBLE,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    animate().cancel()
    // The parameter visibility shadows the property. A VISIBLE target shows the view now so the
    // animation can be seen; other targets apply only at the end.
    if (visibility == View.VISIBLE) this.visibility = View.VISIBLE
    // End values are kept. For example, alpha = 0f, scale = 0.8f, visibility = View.GONE leaves a
    // GONE view at alpha 0 and scale 0.8.
    val animator = animate().alpha(alpha).scaleX(scale).scaleY(scale).setDuration(duration)
    if (interpolator != null) animator.interpolator = interpolator
    animator.setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            // this@animateAlphaScale names the view, because plain visibility here refers to the
            // parameter.
            this@animateAlphaScale.visibility = visibility
            onEnd?.invoke()
        }
    }).start()
}

/**
 * Mask bits 1 through 64 stand for the seven parameters in order, and a set bit takes the Kotlin
 * default. For example, mask 6 gives scale 1 and duration ANIMATION_DURATION, with the rest as
 * passed.
 */
fun animateAlphaScaleWithDefaults(
    view: View, alpha: Float, scale: Float, duration: Long, interpolator: Interpolator?, visibility: Int,
    onStart: (() -> Unit)?, onEnd: (() -> Unit)?, mask: Int, marker: Any?
) = view.animateAlphaScale(
    if (mask and 1 != 0) 1f else alpha,
    if (mask and 2 != 0) 1f else scale,
    if (mask and 4 != 0) ANIMATION_DURATION else duration,
    if (mask and 8 != 0) null else interpolator,
    if (mask and 16 != 0) View.VISIBLE else visibility,
    if (mask and 32 != 0) null else onStart,
    if (mask and 64 != 0) null else onEnd
)

/** Slides the view up into place (visible) or down by its height (gone at the end, and back in place for a later plain show). */
fun View.animateSlideVisibility(visible: Boolean) {
    animate().cancel()
    if (visible) {
        visibility = View.VISIBLE
        // Slides back from wherever the view is, such as part way through a cancelled hide.
        animate().translationY(0f).setDuration(ANIMATION_DURATION).setListener(null).start()
    } else {
        // Moves the view down by its own height: a view 120 px tall ends 120 px below its place.
        animate().translationY(height.toFloat()).setDuration(ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    translationY = 0f // the GIF panel is shown again by its visibility alone
                }
            }).start()
    }
}

/**
 * Shows ([show]) or hides the view with a circular reveal centred [offset] pixels from its right
 * edge ([fromEnd]) or its left edge. Without a laid-out, attached view it only sets the visibility.
 */
fun revealCircular(context: Context, view: View, offset: Int, fromEnd: Boolean, show: Boolean) {
    // createCircularReveal cannot run on a detached view, and a zero width means the view is not
    // laid out yet.
    if (!view.isAttachedToWindow || view.width == 0) {
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
        return
    }
    // With width 400 and offset 48, cx is 352 from the end and 48 otherwise; cy is the vertical
    // middle.
    val cx = if (fromEnd) view.width - offset else offset
    val cy = view.height / 2
    // The diagonal reaches every corner from any centre inside the view; a 400 by 300 view gives a
    // radius of 500.
    val radius = Math.hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
    val animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, if (show) 0f else radius, if (show) radius else 0f)
    animator.duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    // When showing, the view becomes visible before the circle grows. When hiding, it becomes
    // INVISIBLE, keeping its space, only after the circle shrinks.
    if (show) {
        view.visibility = View.VISIBLE
    } else {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.INVISIBLE
            }
        })
    }
    animator.start()
}

// ---------------------------------------------------------------- sizes

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Renamed because Int.dpToPx() and dpToPx(Int) would both compile to a static dpToPx(int). Both
 * use the system density rather than a context's.
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Keeps the fraction: 3 dp at density 2.625 gives 7.875, where dpToPx truncates to 7.
 */
fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

val Int.dpToPxFloat: Float
    get() = dpToPxFloat(toFloat())

val Float.dpToPxFloat: Float
    get() = dpToPxFloat(this)

fun View.setLayoutHeight(height: Int) {
    // A view without layout params, such as one not yet added to a parent, is left unchanged.
    val params = layoutParams ?: return
    params.height = height
    // Assigning the params back requests a new layout.
    layoutParams = params
}

fun Context.getDimensionPixelSizeRes(resId: Int): Int = ContextDimensionsKt.getDimensionPixelSizeRes(this, resId)

fun Context.getSpacingSmall(): Int = ContextDimensionsKt.getSpacingSmall(this)

fun Context.getSpacingLarge(): Int = ContextDimensionsKt.getSpacingLarge(this)

// ---------------------------------------------------------------- padding

fun View.setAllPadding(padding: Int) = setPadding(padding, padding, padding, padding)

/**
 * A null side keeps its padding; for example, setPaddingOrKeep(top = 16) changes only the top.
 */
fun View.setPaddingOrKeep(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)

fun View.updatePaddingRelative(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setPaddingRelative(start ?: paddingStart, top ?: paddingTop, end ?: paddingEnd, bottom ?: paddingBottom)

/**
 * The Java callers' padding call: its arguments are start, top, BOTTOM, end (bottom before end),
 * then Kotlin's default-argument mask (bit 1 start, 2 top, 4 bottom, 8 end); null keeps the value.
 */
fun updatePaddingRelativeDefaults(view: View, start: Int?, top: Int?, bottom: Int?, end: Int?, mask: Int, marker: Any?) =
    view.updatePaddingRelative(start = start, top = top, end = end, bottom = bottom)

/** The same as [updatePaddingRelativeDefaults]: start, top, bottom, end, then the mask. */
fun updateSpacing(view: View, start: Int?, top: Int?, bottom: Int?, end: Int?, mask: Int, marker: Any?) =
    view.updatePaddingRelative(start = start, top = top, end = end, bottom = bottom)

fun View.applySpacing(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

fun View.applyInsets(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

// ---------------------------------------------------------------- margins

private inline fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    // If the layout params carry no margins, the view is left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.block()
    layoutParams = params
}

fun View.setAllMargins(margin: Int) = updateMargins { setMargins(margin, margin, margin, margin) }

/**
 * A null side keeps its margin. Start and end follow the layout direction, unlike the left and
 * right of setMarginsOrKeep.
 */
fun View.setMarginsRelative(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    updateMargins {
        start?.let { marginStart = it }
        top?.let { topMargin = it }
        end?.let { marginEnd = it }
        bottom?.let { bottomMargin = it }
    }

fun View.setMarginsRelativeDefaults(
    start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, mask: Int = 0, marker: Any? = null
) = setMarginsRelative(start, top, end, bottom)

fun View.setMarginsOrKeep(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    updateMargins { setMargins(left ?: leftMargin, top ?: topMargin, right ?: rightMargin, bottom ?: bottomMargin) }

/**
 * Renamed because this function and the extension above would compile to the same static
 * setMarginsOrKeep signature.
 */
@JvmName("setMarginsOrKeepOf")
fun setMarginsOrKeep(view: View, leftMargin: Int? = null, topMargin: Int? = null, rightMargin: Int? = null, bottomMargin: Int? = null) =
    view.setMarginsOrKeep(leftMargin, topMargin, rightMargin, bottomMargin)

fun setMarginsOrKeepDefaults(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?) =
    view.setMarginsOrKeep(left, top, right, bottom)

// ---------------------------------------------------------------- backgrounds and text

fun View.setSelectableBackground() {
    val value = TypedValue()
    // With resolveRefs set to true, resourceId holds the theme's selectable drawable.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
}

fun View.setRippleForeground() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    // Uses the same drawable as a foreground, so the ripple draws over the content.
    foreground = androidx.core.content.ContextCompat.getDrawable(context, value.resourceId)
}

/**
 * Typeface.create keeps the family but sets the style outright, so false gives NORMAL.
 */
fun TextView.setItalic(italic: Boolean) = setTypeface(Typeface.create(typeface, if (italic) Typeface.ITALIC else Typeface.NORMAL))

/** Sets the text through PrecomputedTextCompat, measured with the view's own text parameters. */
fun TextView.setTextPrecomputed(text: CharSequence) {
    // Taken from the view itself because setPrecomputedText needs text measured with parameters
    // that match the view's.
    val params = TextViewCompat.getTextMetricsParams(this)
    TextViewCompat.setPrecomputedText(this, PrecomputedTextCompat.create(text, params))
}

@JvmName("setTextPrecomputedOf")
fun setTextPrecomputed(view: TextView, text: CharSequence) = view.setTextPrecomputed(text)

fun View.setPaddingPx(padding: Int) = setPadding(padding, padding, padding, padding)

fun TextView.setTextColorRes(colorRes: Int) = setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
