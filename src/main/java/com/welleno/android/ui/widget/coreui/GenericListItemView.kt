/*
 * A configurable list row with a leading avatar or icon, a title and subtitle column, and a right
 * side that can hold a label, an icon, a toggle, a radio button or a checkbox. The constructor
 * inflates one of two layouts depending on the system font scale and caches the child views. It
 * then applies the XML attributes by calling the same public setters that callers use later. The
 * setters change shared child views, so a later call overrides an earlier one, and reset()
 * restores most of the row for reuse. setIcon without a tint, and addRightIcon with a shape, read
 * the injected brandingService, so injection must have happened before those calls.
 */
package com.welleno.android.ui.widget.coreui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import app.branding.BrandingStyler
import app.util.ColorAdjuster
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.ui.widget.image.AvatarShape
import com.welleno.android.ui.widget.image.ShapeableAvatarView
import com.welleno.android.ui.widget.image.bindIcon
import androidx.appcompat.content.res.AppCompatResources as ColorStateLists
import app.tint.getFloatForMode
import app.tint.getFloatResource
import app.tint.getSpacingMedium
import app.tint.getTintedDrawable
import app.tint.getTintedDrawableByColor
import app.tint.setPaddingOrKeep
import app.tint.setSelectableBackground
import app.tint.setTextColorRes
import app.tint.setVisibleOrGone
import app.tint.setMarginsOrKeep
import app.ui.support.DrawableWrapper
import javax.inject.Inject

/**
 * A class that allows you to build a list item in XML
 *
 * @see com.welleno.android.calderstewart.R.styleable.GenericListItemView for the available XML
 * attributes
 */
class GenericListItemView(context: Context, attr: AttributeSet? = null) : InjectableRelativeLayout(context, attr) {

    /**
     * Supplies the icon tint and the background colour used for untinted left icons and for shaped
     * right icons.
     */
    @Inject
    lateinit var brandingService: BrandingStyler

    private val iconView: ShapeableAvatarView
    private val titleView: TextView
    private val subtitleView: TextView
    private val labelView: TextView
    private val rightSideView: View
    private val rightIconView: ShapeableImageView
    private val rightIconContainer: FrameLayout
    private val radioButton: AppCompatRadioButton
    private val toggleView: SwitchMaterial
    private val checkBox: AppCompatCheckBox
    private val textContainer: LinearLayout

    /**
     * The order matters: the layout must be inflated before any findViewById, and attributes are
     * applied last because every setter uses the cached views.
     */
    init {
        // use large font specifications if the system font scale is large enough
        val layoutId =
            if (context.resources.configuration.fontScale >= context.resources.getFloatResource(R.dimen.large_font_scale)) {
                // The comparison is >=, so if the threshold resource holds 1.3, a font scale of
                // exactly 1.3 already selects the large layout.
                R.layout.view_generic_list_item_large
            } else {
                R.layout.view_generic_list_item
            }

        // Passing this as the root attaches the layout's children directly to this RelativeLayout,
        // so the rules set later in alignRightSide and hideIcon refer to sibling ids.
        inflate(context, layoutId, this)

        setSelectableBackground()

        // The !! makes construction fail at once if a layout lacks one of these ids, so both
        // layout variants must define all of them.
        iconView = findViewById<ShapeableAvatarView>(R.id.icon)!!
        titleView = findViewById<TextView>(R.id.title)!!
        subtitleView = findViewById<TextView>(R.id.subtitle)!!
        labelView = findViewById<TextView>(R.id.label)!!
        rightSideView = findViewById<View>(R.id.right_side)!!
        rightIconView = findViewById<ShapeableImageView>(R.id.right_icon)!!
        rightIconContainer = findViewById<FrameLayout>(R.id.right_icon_container)!!
        radioButton = findViewById<AppCompatRadioButton>(R.id.radio)!!
        toggleView = findViewById<SwitchMaterial>(R.id.toggle)!!
        checkBox = findViewById<AppCompatCheckBox>(R.id.checkbox)!!
        textContainer = findViewById<LinearLayout>(R.id.text_container)!!

        // Runs only after every view field has been assigned, because the setters it calls use
        // those fields.
        readAttributes(attr)
    }

    /**
     * Returns the view itself, so callers can customise it beyond what the setters offer.
     */
    fun getIcon() = iconView

    /**
     * Returns an empty string when the subtitle has no text, never null.
     */
    fun getSubtitleText() = subtitleView.text.toString()

    fun getTitleText() = titleView.text.toString()

    /**
     * Clears any bound avatar and then applies a pill shape, zero padding and a transparent
     * background. setIcon and setAvatarIcon call this first so that styling from an earlier bind
     * does not carry over. setIcon may then replace the shape and padding.
     */
    private fun applyPillShape() {
        iconView.clearAvatar()
        iconView.setShapeAppearanceModel(
            ShapeAppearanceModel.builder(
                context,
                R.style.ShapeAppearanceOverlay_Pill,
                R.style.ShapeAppearanceOverlay_Pill
            ).build()
        )
        iconView.setPadding(0, 0, 0, 0)
        iconView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    }

    /**
     * The numeric indices are positions in the GenericListItemView styleable array and must follow
     * its declared order. A value of -1 means the attribute was not set. Every value is copied
     * into a local before recycle, because a recycled TypedArray can no longer be read.
     */
    private fun readAttributes(attrs: AttributeSet?) = context.obtainStyledAttributes(attrs, R.styleable.GenericListItemView).also { a ->
        // get attrs
        val iconRes = a.getResourceId(4, -1)
        val iconColorRes = a.getResourceId(8, -1)
        val iconShapeRes =
            a.getResourceId(7, R.style.ShapeAppearanceOverlay_DefaultRadius)
        // These fallbacks match the default arguments of setIcon.
        val iconPadding = a.getResourceId(6, R.dimen.six_padding)
        val iconRaw = a.getBoolean(5, false)

        val titleRes = a.getResourceId(19, -1)
        val titleColorRes = a.getResourceId(20, -1)
        val subtitleRes = a.getResourceId(16, -1)
        val subtitleColorRes = a.getResourceId(17, -1)
        val labelRes = a.getResourceId(12, -1)
        val labelColorRes = a.getResourceId(13, -1)
        val showChevron = a.getBoolean(14, false)
        val useRadio = a.getBoolean(15, false)
        // Defaults to true, so title and subtitle have no line limit unless the attribute turns
        // multiline off.
        val multiline = a.getBoolean(0, true)
        // -1 means no explicit limit, which leaves whatever setMultiline sets in place.
        val titleMaxLines = a.getInt(21, -1)
        val subtitleMaxLines = a.getInt(18, -1)

        val rightIconRes = a.getResourceId(9, -1)
        val rightIconTintRes = a.getResourceId(11, -1)
        val rightIconShapeRes = a.getResourceId(10, -1)

        val hideIconView = a.getBoolean(3, false)

        val emphasis = a.getBoolean(2, false)

        // Defaults to true, which centres the right side and the icon vertically.
        val alignRight = a.getBoolean(1, true)

        a.recycle()

        // set attrs
        if (iconRes != -1) {
            // An unset colour becomes null, so the setter falls back to its own default or branded
            // path.
            setIcon(iconRes, if (iconColorRes != -1) iconColorRes else null, iconShapeRes, iconPadding, iconRaw)
        }
        if (titleRes != -1) {
            setTitle(titleRes, if (titleColorRes != -1) titleColorRes else null)
        }
        if (subtitleRes != -1) {
            setSubtitle(subtitleRes, if (subtitleColorRes != -1) subtitleColorRes else null)
        }
        if (labelRes != -1) {
            addRightLabel(labelRes, if (labelColorRes != -1) labelColorRes else null)
        }
        if (showChevron) {
            showChevron()
        }
        // showChevron and an explicit right icon both write to the same right icon view, and the
        // explicit icon is applied later, so it wins.
        if (useRadio) {
            showRadio()
        }
        // Runs after setIcon, so an icon declared in XML can still be hidden by the hide
        // attribute.
        if (hideIconView) {
            hideIcon()
        }
        if (emphasis) {
            setEmphasis(true)
        }
        if (rightIconRes != -1) {
            // An unset shape becomes null, which gives the right icon no padding and no branded
            // background.
            addRightIcon(rightIconRes, if (rightIconTintRes != -1) rightIconTintRes else null, shapeId = rightIconShapeRes.takeIf { it != -1 })
        }

        minimumHeight = resources.getDimensionPixelSize(R.dimen.generic_view_min_height)
        // setMultiline runs before the per-view limits so that the limits win. For example,
        // multiline false with a subtitle limit of 3 gives a one-line title and a subtitle of up
        // to three lines.
        setMultiline(multiline)
        if (subtitleMaxLines != -1) {
            setSubtitleMaxLines(subtitleMaxLines)
        }
        if (titleMaxLines != -1) {
            setTitleMaxLines(titleMaxLines)
        }

        alignRightSide(alignRight)
    }

    /**
     * A null size falls back to small_avatar_size. The zero_dp padding is applied only when an
     * explicit size is given.
     */
    private fun setRightIconSize(@DimenRes size: Int?) {
        val dimenId = size ?: R.dimen.small_avatar_size
        val dimension = resources.getDimensionPixelSize(dimenId)
        rightIconView.updateLayoutParams {
            width = dimension
            height = dimension
        }
        if (size != null) {
            val padding = resources.getDimensionPixelSize(R.dimen.zero_dp)
            rightIconView.setPaddingOrKeep(padding, padding, padding, padding)
        }
    }

    /**
     * The avatar is always bound. Presence, status and badge are bound only when they are
     * non-null, and badgeColor is used only with a badge.
     */
    fun setAvatar(
        name: String?,
        avatarUrl: String?,
        shape: AvatarShape? = AvatarShape.create(true),
        placeholderDrawable: Drawable? = null,
        presence: UserPresence? = null,
        status: UserStatus? = null,
        badge: Drawable? = null,
        @ColorInt badgeColor: Int? = null
    ) {
        iconView.bindAvatar(name, avatarUrl, placeholderDrawable, shape)
        presence?.let { iconView.bindUserPresence(presence) }
        status?.let { iconView.bindUserStatus(status) }

        badge?.let { iconView.setCustomAdornment(it, badgeColor)}
    }

    /**
     * applyPillShape clears any earlier avatar before the icon is bound with the given colour.
     */
    fun setAvatarIcon(@DrawableRes iconResId: Int, name: String?, @ColorRes colorRes: Int) {
        applyPillShape()
        iconView.bindIcon(iconResId, name, bindColor = colorRes)
    }

    fun setSubtitle(
        @StringRes
        text: Int,
        @ColorRes
        color: Int? = null,
        @DrawableRes
        subtitleIcon: Int? = null
    ) {
        // Resolves the string and delegates with END truncation. This overload has no
        // iconTintColor, so any subtitle icon gets the default tint.
        val subtitleText = context.getString(text)
        setSubtitle(subtitleText, TextUtils.TruncateAt.END, color, subtitleIcon)
    }

    fun setSubtitle(
        subtitle: String?,
        truncateAt: TextUtils.TruncateAt = TextUtils.TruncateAt.END,
        @ColorRes
        color: Int? = null,
        @DrawableRes
        subtitleIcon: Int? = null,
        @ColorRes
        iconTintColor: Int? = null
    ) {
        // A null or empty subtitle hides the view and skips all styling, so the colour and icon
        // arguments are ignored.
        if (!subtitle.isNullOrEmpty()) {
            subtitleView.setVisibleOrGone(true)
            subtitleView.ellipsize = truncateAt
            subtitleView.text = subtitle
            // A null colour keeps the current colour, which may come from an earlier call or from
            // setEmphasis.
            color?.let {
                subtitleView.setTextColorRes(it)
            }
            val subtitleIconResId = subtitleIcon?.let {
                ColorStateLists.getDrawable(context, subtitleIcon)?.apply {
                    // The tint defaults to highlight_mode_exempt. SRC_IN repaints the icon's
                    // pixels in the tint colour while keeping the icon's alpha shape.
                    val tintColor = ContextCompat.getColor(context, iconTintColor ?: R.color.highlight_mode_exempt)
                    colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                }
                    ?.let { drawable ->
                        DrawableWrapper(drawable).also {
                            // The wrapper is given square bounds of half_vector_icon on each side.
                            val iconWidth = resources.getDimensionPixelSize(R.dimen.half_vector_icon)
                            it.setBounds(0, 0, iconWidth, iconWidth)
                        }
                    }
            }
            subtitleView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.eighth_padding)
            // When no icon is requested the drawable is null, which removes any icon a previous
            // call put at the start.
            subtitleView.setCompoundDrawablesWithIntrinsicBounds(subtitleIconResId, null, null, null)
        } else {
            subtitleView.setVisibleOrGone(false)
        }
    }

    fun setTitle(@StringRes text: Int, @ColorRes color: Int? = null) = setTitle(context.getString(text), color)

    /**
     * A null text clears the title. Unlike the subtitle, the title view is never hidden here.
     */
    fun setTitle(text: String?, @ColorRes color: Int? = null) {
        titleView.text = text
        color?.let {
            titleView.setTextColorRes(it)
        }
    }

    /**
     * The listener is attached only after the value is set, so the programmatic change does not
     * fire it. A null listener leaves the toggle with no listener at all.
     */
    fun setToggle(value: Boolean, listener: CompoundButton.OnCheckedChangeListener? = null) {
        // make sure we don't accidentally fire the listener
        toggleView.setOnCheckedChangeListener(null)
        toggleView.visibility = View.VISIBLE
        toggleView.isChecked = value
        toggleView.setOnCheckedChangeListener(listener)
    }

    /**
     * A restricted state takes precedence over the audience state. When both flags are false, the
     * subtitle and the right icon are left unchanged.
     */
    fun setPostingState(restrictedPosting: Boolean, alreadyInAudience: Boolean) {
        if (restrictedPosting) {
            this.setSubtitle(R.string.posting_restricted)
            this.addRightIcon(R.drawable.ic_lock_filled, R.color.text_secondary)
        } else if (alreadyInAudience) {
            this.setSubtitle(R.string.already_in_audience)
        }
    }

    /**
     * The checkbox is display-only. It and the right side are made non-clickable so that neither
     * takes taps meant for the row.
     */
    fun setCheckBoxChecked(isChecked: Boolean) {
        checkBox.visibility = View.VISIBLE
        checkBox.isChecked = isChecked
        checkBox.isEnabled = false
        checkBox.isFocusable = false
        checkBox.isClickable = false
        rightSideView.isEnabled = false
        rightSideView.isFocusable = false
        rightSideView.isClickable = false
    }

    /**
     * Sets an icon on the right side of the view
     */
    fun addRightIcon(@DrawableRes iconRes: Int, @ColorRes tint: Int? = null, listener: View.OnClickListener? = null, @DimenRes size: Int? = null, @StyleRes shapeId: Int? = null) {
        // The container is shown before its contents are set, and the word label below is shown or
        // hidden to match.
        rightIconContainer.setVisibleOrGone(true)
        // Only three icons map to a word. A word is kept only when a listener is given, except for
        // the more icon, which always keeps its word. For example, ic_info with no listener yields
        // null, so the word is hidden.
        val word = mapOf(R.drawable.ic_more_vert_grey_24dp to R.string.more, R.drawable.ic_info to R.string.info, R.drawable.ic_pencil_filled to R.string.edit)[iconRes]?.takeIf { listener != null || iconRes == R.drawable.ic_more_vert_grey_24dp }
        findViewById<TextView>(R.id.right_icon_word).apply { word?.let { setText(it) } }.setVisibleOrGone(word != null)
        setRightIconSize(size)
        // The tinted image is set first. With a shapeId, it is replaced by the branded-tint image
        // with a branded background and medium padding, so the tint argument is ignored. Without a
        // shapeId, padding and background are cleared so that a previous shaped call does not
        // linger.
        rightIconView.setImageDrawable(getTintedDrawableByColor(context, iconRes, tint))
        shapeId?.let {
            rightIconView.shapeAppearanceModel =
                ShapeAppearanceModel.builder(context, it, it).build()
            val brandedIcon = getTintedDrawable(context, iconRes, brandingService.getIconTint())
            rightIconView.setImageDrawable(brandedIcon)
            rightIconView.setBackgroundColor(brandingService.getScaledValue())
            val padding = getSpacingMedium(context)
            rightIconView.updatePaddingRelative(start = padding, end = padding, top = padding, bottom = padding)
        } ?: run {
            rightIconView.updatePaddingRelative(start = 0, end = 0, top = 0, bottom = 0)
            rightIconView.background = null
        }
        // The container itself is never clickable. The right side is clickable only when a
        // listener is given. setOnClickListener also marks a view clickable, so it is called only
        // for a non-null listener. A null listener leaves any earlier listener attached but
        // unreachable.
        rightIconContainer.isEnabled = false
        rightIconContainer.isFocusable = false
        rightIconContainer.isClickable = false
        rightSideView.isEnabled = listener != null
        rightSideView.isFocusable = listener != null
        rightSideView.isClickable = listener != null
        if (listener != null) rightSideView.setOnClickListener(listener)
    }

    /**
     * Every call resets the bottom margin, to half_padding when none is given.
     */
    fun addRightLabel(text: String, @ColorRes color: Int? = null, @DimenRes bottomMargin: Int? = null) {
        labelView.visibility = View.VISIBLE
        labelView.text = text
        labelView.setMarginsOrKeep(
            bottom = resources.getDimensionPixelSize(bottomMargin ?: R.dimen.half_padding)
        )
        color?.let {
            labelView.setTextColorRes(it)
        }
    }

    fun addRightLabel(@StringRes stringRes: Int, @ColorRes color: Int? = null, @DimenRes bottomMargin: Int? = null) {
        val label = context.getString(stringRes)
        addRightLabel(label, color, bottomMargin)
    }

    /**
     * Aligns the right-hand side area vertically to the center if [center] is true; otherwise
     * aligns it to the top of the view
     */
    fun alignRightSide(center: Boolean) {
        // Each call adds one rule and removes the other, so the two rules are never active
        // together. For example, center false adds ALIGN_PARENT_TOP and removes CENTER_VERTICAL.
        // The right side and the icon always move together.
        val alignRule = if (center) RelativeLayout.CENTER_VERTICAL else RelativeLayout.ALIGN_PARENT_TOP
        val nullifyRule = if (center) RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.CENTER_VERTICAL
        rightSideView.updateLayoutParams<RelativeLayout.LayoutParams> {
            addRule(alignRule)
            removeRule(nullifyRule)
        }
        iconView.updateLayoutParams<RelativeLayout.LayoutParams> {
            addRule(alignRule)
            removeRule(nullifyRule)
        }
    }

    /**
     * Resets most of the view to its default state (view and click listeners are null, most
     * everything else is GONE)
     */
    fun reset() {
        // Goes through the overridden setEnabled, so the alpha is restored too. Emphasis, text
        // colours, icon visibility, text container rules, alignment, and the checked state of the
        // radio button and checkbox are not reset here.
        this@GenericListItemView.isEnabled = true
        applyPillShape()
        titleView.text = null
        subtitleView.text = null
        subtitleView.visibility = View.GONE
        labelView.text = null
        labelView.visibility = View.GONE
        // Clicks on the right side are cleared, but its clickable and enabled flags stay as the
        // last addRightIcon or setCheckBoxChecked call left them.
        rightSideView.setOnClickListener(null)
        rightIconContainer.visibility = View.GONE
        toggleView.visibility = View.GONE
        toggleView.setOnCheckedChangeListener(null)
        radioButton.visibility = View.GONE
        checkBox.visibility = View.GONE
        setMultiline(true)
    }

    /**
     * In both branches the colour is set after the text appearance, so it takes precedence over
     * any colour the style brings. Colours passed earlier to setTitle or setSubtitle are
     * overwritten.
     */
    fun setEmphasis(emphasized: Boolean) {
        if (emphasized) {
            titleView.setTextAppearance(context, R.style.Caption1)
            subtitleView.setTextAppearance(context, R.style.Body)
            titleView.setTextColorRes(R.color.text_secondary)
            subtitleView.setTextColorRes(R.color.interactive)
        } else {
            titleView.setTextAppearance(context, R.style.Body)
            subtitleView.setTextAppearance(context, R.style.Subheadline)
            titleView.setTextColorRes(R.color.text)
            subtitleView.setTextColorRes(R.color.text_secondary)
        }
    }

    /**
     * Rules are removed first so the old and new placements never mix. Hidden: the text runs from
     * the parent's start with a default_padding margin. Shown: it sits after the icon with zero
     * margin. In both cases it ends before the right side.
     */
    fun hideIcon(hide: Boolean = true) {
        iconView.setVisibleOrGone(!hide)

        textContainer.updateLayoutParams<RelativeLayout.LayoutParams> {
            this.removeRule(RelativeLayout.ALIGN_PARENT_START)
            this.removeRule(RelativeLayout.END_OF)
            this.removeRule(RelativeLayout.START_OF)

            if (hide) {
                this.addRule(RelativeLayout.ALIGN_PARENT_START)
                this.addRule(RelativeLayout.START_OF, R.id.right_side)
                this.marginStart = resources.getDimensionPixelSize(R.dimen.default_padding)
            } else {
                this.marginStart = 0
                this.addRule(RelativeLayout.END_OF, R.id.icon)
                this.addRule(RelativeLayout.START_OF, R.id.right_side)
            }
        }
    }

    fun setAvatarClick(id: String) {
        // Delegates to the icon view, which receives the given id.
        iconView.bindClickEvent(id)
    }

    override fun setEnabled(enabled: Boolean) {
        // The alpha comes from getFloatForMode for the new state and is set before the state
        // itself changes.
        alpha = resources.getFloatForMode(enabled)
        super.setEnabled(enabled)
    }

    fun setMultiline(multiline: Boolean) {
        if (!multiline) {
            titleView.maxLines = 1
            subtitleView.maxLines = 1
        } else {
            // Int.MAX_VALUE removes the line limit.
            titleView.maxLines = Int.MAX_VALUE
            subtitleView.maxLines = Int.MAX_VALUE
        }
    }

    /**
     * Returns null when no toggle is shown, which tells "no toggle" apart from an unchecked one.
     */
    fun getToggleValue() = if (toggleView.isVisible) toggleView.isChecked else null

    fun hideCheckBox() {
        // The checked state is cleared as well as the visibility.
        checkBox.isChecked = false
        checkBox.visibility = View.GONE
    }

    fun showChevron() {
        // Has no listener and is not in the word map, so no word is shown and the right side
        // becomes non-clickable.
        this.addRightIcon(R.drawable.ic_chevron_right_shuttle_24dp, R.color.text_secondary)
    }

    fun showRadio() {
        // Only makes the radio visible. Its checked state is set separately, and reset hides it.
        radioButton.visibility = View.VISIBLE
    }

    fun setSubtitleMaxLines(maxLines: Int) {
        // A later call to setMultiline overrides this limit.
        subtitleView.maxLines = maxLines
    }

    fun setTitleMaxLines(maxLines: Int) {
        // A later call to setMultiline overrides this limit.
        titleView.maxLines = maxLines
    }

    fun hideRightIcon() {
        // Hides only the container. Any click listener on the right side stays attached.
        rightIconContainer.setVisibleOrGone(false)
    }

    fun setRadioChecked(isChecked: Boolean) {
        // Does not change visibility, so the radio stays hidden until showRadio is called.
        radioButton.isChecked = isChecked
    }

    fun setIcon(
        @DrawableRes iconRes: Int,
        @ColorRes tint: Int? = null,
        @StyleRes shapeId: Int? = R.style.ShapeAppearanceOverlay_DefaultRadius,
        @DimenRes iconPadding: Int? = R.dimen.six_padding,
        iconRaw: Boolean = false
    ) {
        // Starts from the pill reset. There are three colour paths: a null tint with iconRaw shows
        // the drawable untouched on a transparent background; a null tint without iconRaw uses the
        // branded tint and background; a given tint colours the icon, and its background is that
        // colour passed through ColorAdjuster.withAlpha with the icon_background_alpha value.
        applyPillShape()
        when (tint) {
            null -> if (iconRaw) {
                iconView.setImageDrawable(iconRes)
                ContextCompat.getColor(context, R.color.transparent).let(iconView::setBackgroundColor)
            } else {
                iconView.setImageDrawable(getTintedDrawable(context, iconRes, brandingService.getIconTint()))
                iconView.setBackgroundColor(brandingService.getScaledValue())
            }
            else -> {
                iconView.setImageDrawable(getTintedDrawableByColor(context, iconRes, tint))
                ContextCompat.getColor(context, tint).let {
                    val alpha = resources.getFloatResource(R.dimen.icon_background_alpha)
                    iconView.setBackgroundColor(ColorAdjuster.withAlpha(it, alpha))
                }
            }
        }

        // A null shapeId keeps the pill shape, and a null iconPadding keeps the zero padding from
        // applyPillShape.
        shapeId?.let {
            iconView.shapeAppearanceModel =
                ShapeAppearanceModel.builder(context, it, it).build()
        }
        iconPadding?.let {
            val padding = resources.getDimensionPixelSize(iconPadding)
            iconView.updatePaddingRelative(start = padding, end = padding, top = padding, bottom = padding)
        }
    }
}
