/*
 * A card-style button that inflates an image-and-text layout into itself and drives its label,
 * icon, colors and layout from XML attributes or setters. Both constructors inflate the binding
 * first and then run applyAttributes. That call sets the text, picks a ButtonStyle, optionally
 * sets a tinted icon, and fixes elevation, ripple background and corner radius. setButtonStyle
 * changes the shared binding views for each style, and later calls such as setTextColor,
 * setLabelAndAction or the animate methods overwrite what a style set. Color arguments to most
 * methods are resource ids resolved through the context, while setTextColor takes an already
 * resolved color int.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import kotlin.Unit;

import com.google.android.material.card.MaterialCardView;

import app.util.ColorUtilsKt;
import app.ui.binding.ImageTextLayoutBinding;
import design.ColorRes;
import design.DimenRes;
import design.DrawableRes;
import design.Styleables;
import app.tint.ButtonTintKt;
import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.ResourcesKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Button extends MaterialCardView {
	/**
	 * Inflated in each constructor before applyAttributes runs, since every setter reads its
	 * layout, textView or imageView children.
	 */
	private final ImageTextLayoutBinding binding;

	/**
	 * Fills in defaulted arguments by bit mask: bit 4 swaps the label color for
	 * ColorRes.defaultLabel and bit 8 swaps the action color for ColorRes.defaultAction. For
	 * example, mask 12 uses both defaults, while mask 4 keeps i2 as the action color.
	 */
	public static void setLabelAndActionWithDefaults(Button button, String label, String action, int i, int i2, int i3, Object obj) {
		button.setLabelAndAction(label, action, (i3 & 4) != 0 ? ColorRes.defaultLabel : i, (i3 & 8) != 0 ? ColorRes.defaultAction : i2);
	}

	/**
	 * Switches to a compact look with uniform padding from DimenRes.buttonPadding on the inner
	 * layout and the compact text size; colors and style are left as they are.
	 */
	public final void applyLayout() {
		ConstraintLayout constraintLayout = this.binding.layout;
		Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.buttonContainer");
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		ViewExtensionsKt.setAllPadding(constraintLayout, ContextDimensionsKt.getDimensionPixelSizeRes(context, DimenRes.buttonPadding));
		AppCompatTextView appCompatTextView = this.binding.textView;
		Context context2 = getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from getCompactTextSize is taken as
		// raw pixels.
		appCompatTextView.setTextSize(0, ContextDimensionsKt.getCompactTextSize(context2));
	}

	/**
	 * Builds one spanned string and replaces the label text with it: the label in color i, a plain
	 * space, then the action in color i2 and bold. With label "Save" and action "now", the label
	 * span covers 0 to 4, the space sits at 4, and both action spans cover 5 to 8.
	 */
	public final void setLabelAndAction(String label, String action, int i, int i2) {
		Intrinsics.checkNotNullParameter(label, "label");
		Intrinsics.checkNotNullParameter(action, "action");
		TextView textView = this.binding.textView;
		SpannableStringBuilder append = new SpannableStringBuilder();
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtilsKt.getColorValue(context, i));
		int length = append.length();
		append.append(label);
		// Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE; its exclusive end keeps the space appended next out
		// of the label color.
		append.setSpan(foregroundColorSpan, length, append.length(), 17);
		Intrinsics.checkNotNullExpressionValue(append.append(" "), "SpannableStringBuilder()…\n            .append(\" \")");
		// Style 1 is Typeface.BOLD.
		StyleSpan styleSpan = new StyleSpan(1);
		int length2 = append.length();
		Context context2 = getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ColorUtilsKt.getColorValue(context2, i2));
		// Equal to length2 because nothing is appended between them; both mark where the action
		// starts.
		int length3 = append.length();
		append.append(action);
		append.setSpan(foregroundColorSpan2, length3, append.length(), 17);
		append.setSpan(styleSpan, length2, append.length(), 17);
		textView.setText(append);
	}

	/**
	 * Both resource ids are resolved to color ints up front, so the shared
	 * animateColorWithDefaults helper interpolates between concrete colors and feeds each value to
	 * the label.
	 */
	public final void animateTextColor(int i, int i2) {
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		int colorValue = ColorUtilsKt.getColorValue(context, i);
		Context context2 = getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		// Receives each animated color value and applies it to the label.
		final class TextColorUpdate extends Lambda implements Function1 {
			TextColorUpdate() {
				super(1);
			}

			public final void invoke(int color) {
				Button.this.setTextColor(color);
			}

			/**
			 * Generic Function1 entry point: unboxes the Number the helper passes and returns
			 * Unit, as Kotlin function types require.
			 */
			@Override
			public Object invoke(Object o) {
				invoke(((Number) o).intValue());
				return Unit.INSTANCE;
			}
		}
		ButtonTintKt.animateColorWithDefaults(this, 0L, colorValue, ColorUtilsKt.getColorValue(context2, i2), new TextColorUpdate(), 1, null);
	}

	/**
	 * Same as animateTextColor, but it drives the card color. A background that the Primary or
	 * Interactive style set on the inner layout is left in place and can hide the card color.
	 */
	public final void animateBackgroundColor(int i, int i2) {
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		int colorValue = ColorUtilsKt.getColorValue(context, i);
		Context context2 = getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		// Receives each animated color value and applies it to the card background.
		final class BackgroundColorUpdate extends Lambda implements Function1 {
			BackgroundColorUpdate() {
				super(1);
			}

			public final void invoke(int color) {
				Button.this.setCardBackgroundColor(color);
			}

			@Override
			public Object invoke(Object o) {
				invoke(((Number) o).intValue());
				return Unit.INSTANCE;
			}
		}
		ButtonTintKt.animateColorWithDefaults(this, 0L, colorValue, ColorUtilsKt.getColorValue(context2, i2), new BackgroundColorUpdate(), 1, null);
	}

	/**
	 * Reads the Button styleable once. With a null set from the one-argument constructor, only
	 * theme values apply, so without them the style falls back to Secondary and no text or icon is
	 * set.
	 */
	public final void applyAttributes(AttributeSet attributeSet) {
		TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleables.buttonStyleable);
		Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…ttrs, R.styleable.Button)");
		if (obtainStyledAttributes.hasValue(Styleables.buttonText)) {
			setText(obtainStyledAttributes.getString(Styleables.buttonText));
		}
		// An unset buttonStyle reads as Secondary's value 1, and fromValue also maps unknown
		// integers to Secondary.
		setButtonStyle(ButtonStyle.Companion.fromValue(obtainStyledAttributes.getInt(Styleables.buttonStyle, ButtonStyle.Secondary.getValue())));
		if (obtainStyledAttributes.hasValue(Styleables.buttonIcon)) {
			// The -1 is only a fallback, because hasValue has already confirmed the attribute is
			// present.
			int resourceId = obtainStyledAttributes.getResourceId(Styleables.buttonIcon, -1);
			// An absent tint is passed on as null, meaning the icon is untinted.
			int color = obtainStyledAttributes.getColor(Styleables.buttonIconTint, -1);
			setIcon(resourceId, obtainStyledAttributes.hasValue(Styleables.buttonIconTint) ? Integer.valueOf(color) : null);
		}
		// Elevation, ripple background and corner radius are reset on every call, overriding what
		// the attribute set gave the card; the radius reuses the large text-size dimension.
		ViewCompat.setElevation(this, 0.0f);
		ViewExtensionsKt.setSelectableBackground(this);
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		setRadius(ContextDimensionsKt.getTextSizeLarge(context));
		// Returns the TypedArray to the framework pool; it must not be read after this.
		obtainStyledAttributes.recycle();
	}

	/**
	 * Each case sets a background, the italic flag and a text color on the shared views, and
	 * anything a case does not set stays from earlier calls. For example, going from Primary to
	 * Secondary keeps Primary's layout drawable, since only the two Tertiary cases clear it. Only
	 * TertiaryWithPackedIcon changes text size and constraints.
	 */
	public final void setButtonStyle(ButtonStyle buttonStyle) {
		Intrinsics.checkNotNullParameter(buttonStyle, "style");
		switch (buttonStyle) {
			case Primary:
				ConstraintLayout constraintLayout = this.binding.layout;
				Context context = getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				// Primary draws a drawable on the inner layout rather than setting the card color;
				// the null is passed to getTintedDrawableByColor as its color.
				constraintLayout.setBackground(DrawableExtensionsKt.getTintedDrawableByColor(context, DrawableRes.primaryBackground, null));
				AppCompatTextView appCompatTextView = this.binding.textView;
				Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.text");
				TextViewExtKt.setItalic(appCompatTextView, true);
				Context context2 = getContext();
				Intrinsics.checkNotNullExpressionValue(context2, "context");
				setTextColor(ColorUtilsKt.getColorValue(context2, ColorRes.primaryText));
				return;
			case Secondary:
				Context context3 = getContext();
				Intrinsics.checkNotNullExpressionValue(context3, "context");
				setCardBackgroundColor(ColorUtilsKt.getColorValue(context3, ColorRes.secondaryBackground));
				AppCompatTextView appCompatTextView2 = this.binding.textView;
				Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.text");
				TextViewExtKt.setItalic(appCompatTextView2, false);
				Context context4 = getContext();
				Intrinsics.checkNotNullExpressionValue(context4, "context");
				setTextColor(ColorUtilsKt.getColorValue(context4, ColorRes.secondaryText));
				return;
			case SecondaryWithIcon:
				Context context5 = getContext();
				Intrinsics.checkNotNullExpressionValue(context5, "context");
				setCardBackgroundColor(ColorUtilsKt.getColorValue(context5, ColorRes.secondaryBackground));
				AppCompatTextView appCompatTextView3 = this.binding.textView;
				Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "binding.text");
				TextViewExtKt.setItalic(appCompatTextView3, false);
				Context context6 = getContext();
				Intrinsics.checkNotNullExpressionValue(context6, "context");
				setTextColor(ColorUtilsKt.getColorValue(context6, ColorRes.defaultLabel));
				return;
			case Tertiary:
				this.binding.layout.setBackground(null);
				Context context7 = getContext();
				Intrinsics.checkNotNullExpressionValue(context7, "context");
				setCardBackgroundColor(ColorUtilsKt.getColorValue(context7, ColorRes.tertiaryBackground));
				AppCompatTextView appCompatTextView4 = this.binding.textView;
				Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "binding.text");
				TextViewExtKt.setItalic(appCompatTextView4, false);
				Context context8 = getContext();
				Intrinsics.checkNotNullExpressionValue(context8, "context");
				setTextColor(ColorUtilsKt.getColorValue(context8, ColorRes.defaultLabel));
				return;
			case TertiaryWithPackedIcon:
				this.binding.layout.setBackground(null);
				Context context9 = getContext();
				Intrinsics.checkNotNullExpressionValue(context9, "context");
				setCardBackgroundColor(ColorUtilsKt.getColorValue(context9, ColorRes.tertiaryBackground));
				// The packed-icon text size is applied in pixels through unit 0 (COMPLEX_UNIT_PX).
				this.binding.textView.setTextSize(0, getContext().getResources().getDimension(DimenRes.packedIconTextSize));
				AppCompatTextView appCompatTextView5 = this.binding.textView;
				Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "binding.text");
				TextViewExtKt.setItalic(appCompatTextView5, false);
				Context context10 = getContext();
				Intrinsics.checkNotNullExpressionValue(context10, "context");
				setTextColor(ColorUtilsKt.getColorValue(context10, ColorRes.defaultLabel));
				// Packs the icon and the label together as a wrap-content chain.
				ConstraintSet constraintSet = new ConstraintSet();
				constraintSet.clone(this.binding.layout);
				TextView textView = this.binding.textView;
				ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
				// -2 is WRAP_CONTENT, set on both the layout params and the ConstraintSet so the
				// label sizes to its text and the chain can pack.
				layoutParams.width = -2;
				textView.setLayoutParams(layoutParams);
				// Clearing both views drops their earlier constraints, so applyTo replaces the old
				// arrangement with the chain instead of merging with it.
				constraintSet.clear(this.binding.textView.getId());
				constraintSet.clear(this.binding.imageView.getId());
				constraintSet.constrainWidth(this.binding.textView.getId(), -2);
				constraintSet.constrainHeight(this.binding.textView.getId(), -2);
				constraintSet.constrainWidth(this.binding.imageView.getId(), -2);
				constraintSet.constrainHeight(this.binding.imageView.getId(), -2);
				// Chain style 2 is CHAIN_PACKED, which keeps the icon first and the label right
				// after it with no spread; null weights mean no weighting.
				constraintSet.createHorizontalChain(0, 2, 0, 1, new int[]{this.binding.imageView.getId(), this.binding.textView.getId()}, (float[]) null, 2);
				int id = this.binding.imageView.getId();
				Context context11 = getContext();
				Intrinsics.checkNotNullExpressionValue(context11, "context");
				// Side 7 is ConstraintSet.END, so the large spacing goes on the icon's end side,
				// between it and the label.
				constraintSet.setMargin(id, 7, ContextDimensionsKt.getSpacingLarge(context11));
				constraintSet.applyTo(this.binding.layout);
				return;
			case Interactive:
				ConstraintLayout layout = this.binding.layout;
				Context context12 = getContext();
				Intrinsics.checkNotNullExpressionValue(context12, "context");
				// Interactive colors the inner layout, not the card, using the secondary text
				// color resource.
				layout.setBackgroundColor(ColorUtilsKt.getColorValue(context12, ColorRes.secondaryText));
				AppCompatTextView appCompatTextView6 = this.binding.textView;
				Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "binding.text");
				TextViewExtKt.setItalic(appCompatTextView6, true);
				Context context13 = getContext();
				Intrinsics.checkNotNullExpressionValue(context13, "context");
				setTextColor(ColorUtilsKt.getColorValue(context13, ColorRes.primaryText));
				return;
			default:
				return;
		}
	}

	/**
	 * Alpha comes from getFloatForMode for the new flag and is set before the superclass call; the
	 * card's children are not disabled here.
	 */
	@Override
	public void setEnabled(boolean z) {
		Resources resources = getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "resources");
		setAlpha(ResourcesKt.getFloatForMode(resources, z));
		super.setEnabled(z);
	}

	public final void setText(int i) {
		this.binding.textView.setText(i);
	}

	public final void setText(String str) {
		this.binding.textView.setText(str);
	}

	/**
	 * The programmatic constructor passes a null attribute set so applyAttributes still runs and
	 * applies the default style, elevation and radius.
	 */
	public Button(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		ImageTextLayoutBinding inflate = ImageTextLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
		this.binding = inflate;
		applyAttributes((AttributeSet) null);
	}

	/**
	 * Bit 2 of the mask drops the given tint and passes null instead.
	 */
	public static void setIconWithDefaults(Button button, int i, Integer num, int i2, Object obj) {
		button.setIcon(i, (i2 & 2) != 0 ? null : num);
	}

	/**
	 * Returns the default color of the label's ColorStateList, ignoring state-specific colors;
	 * after setTextColor or an animation, it is the last color applied.
	 */
	public final int getTextColor() {
		return this.binding.textView.getTextColors().getDefaultColor();
	}

	public final void makeHeading() {
		// Type 1 is AUTO_SIZE_TEXT_TYPE_UNIFORM, which lets the label scale to fit within the
		// library's default size bounds.
		TextViewCompat.setAutoSizeTextTypeWithDefaults(this.binding.textView, 1);
	}

	/**
	 * A null tint is forwarded as is to getTintedDrawable.
	 */
	public final void setIcon(int i, Integer num) {
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		this.binding.imageView.setImageDrawable(DrawableExtensionsKt.getTintedDrawable(context, i, num));
	}

	/**
	 * Passes the flag unchanged to setItalic on the label, the same call the styles make.
	 */
	public final void setTextBold(boolean z) {
		TextViewExtKt.setItalic(this.binding.textView, z);
	}

	public final void setTextColor(int i) {
		this.binding.textView.setTextColor(i);
	}

	public Button(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Intrinsics.checkNotNullParameter(context, "context");
		ImageTextLayoutBinding inflate = ImageTextLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
		this.binding = inflate;
		applyAttributes(attributeSet);
	}

	/**
	 * Integer values match the buttonStyle attribute, so XML and code share them, and fromValue is
	 * the reverse lookup.
	 */
	public enum ButtonStyle {
		Primary(0),
		Secondary(1),
		SecondaryWithIcon(2),
		Tertiary(3),
		TertiaryWithPackedIcon(4),
		Interactive(5);
		
		public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
		private final int value;

		private ButtonStyle(int value) {
			this.value = value;
		}

		public final int getValue() {
			return this.value;
		}

		public static final class Companion {
			public Companion(DefaultConstructorMarker defaultConstructorMarker) {
				this();
			}

			// Unknown values fall back to Secondary.
			public final ButtonStyle fromValue(int i) {
				// Compares against each constant in declaration order: 4 returns
				// TertiaryWithPackedIcon, while 9 or -1 fail every test and reach Secondary.
				ButtonStyle buttonStyle = ButtonStyle.Primary;
				if (i != buttonStyle.getValue()) {
					buttonStyle = ButtonStyle.Secondary;
					if (i != buttonStyle.getValue()) {
						buttonStyle = ButtonStyle.SecondaryWithIcon;
						if (i != buttonStyle.getValue()) {
							buttonStyle = ButtonStyle.Tertiary;
							if (i != buttonStyle.getValue()) {
								buttonStyle = ButtonStyle.TertiaryWithPackedIcon;
								if (i != buttonStyle.getValue()) {
									buttonStyle = ButtonStyle.Interactive;
									if (i != buttonStyle.getValue()) {
										return ButtonStyle.Secondary;
									}
								}
							}
						}
					}
				}
				return buttonStyle;
			}

			private Companion() {
			}
		}
	}
}
