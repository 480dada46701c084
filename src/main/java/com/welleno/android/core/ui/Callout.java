/*
 * A flat card showing a title, an optional subtitle, an optional underlined link and an icon,
 * configured from the Callout styleable in the constructor. applyAttributes calls the public
 * setters for each attribute present, so XML and code go through the same paths. setTint gives the
 * title, link and icon one color and fills the card with a translucent version of it, and only
 * tinted callouts get rounded corners. The subtitle and link setters hide their views when given
 * null or empty text.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.content.res.AppCompatResources;
import app.util.ColorAdjuster;
import app.util.ColorUtilsKt;
import app.ui.binding.ConstraintFourViewBinding;
import design.DimenRes;
import design.Styleables;
import app.tint.ResourcesKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Callout extends MaterialCardView {
	/**
	 * firstTextView holds the link, secondTextView the subtitle, thirdTextView the title, and
	 * imageView the icon.
	 */
	private final ConstraintFourViewBinding binding;

	public Callout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		ConstraintFourViewBinding constraintFourViewBindingInflate = ConstraintFourViewBinding.inflate(LayoutInflater.from(getContext()), this);
		Intrinsics.checkNotNullExpressionValue(constraintFourViewBindingInflate, "inflate(LayoutInflater.from(context), this)");
		this.binding = constraintFourViewBindingInflate;
		applyAttributes(attributeSet);
	}

	/**
	 * Each resource attribute reads -1 when absent, and only present ones trigger a setter. An
	 * absent link hides the link view, while an absent subtitle leaves its view's visibility
	 * unchanged.
	 */
	private final void applyAttributes(AttributeSet attributeSet) {
		setCardElevation(0.0f);
		TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleables.calloutStyleable);
		Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "context.obtainStyledAttr…trs, R.styleable.Callout)");
		int resourceId = typedArrayObtainStyledAttributes.getResourceId(Styleables.calloutTitle, -1);
		int resourceId2 = typedArrayObtainStyledAttributes.getResourceId(Styleables.calloutSubtitle, -1);
		int resourceId3 = typedArrayObtainStyledAttributes.getResourceId(Styleables.calloutLinkText, -1);
		int resourceId4 = typedArrayObtainStyledAttributes.getResourceId(Styleables.calloutIcon, -1);
		int resourceId5 = typedArrayObtainStyledAttributes.getResourceId(Styleables.calloutTint, -1);
		int resourceId6 = typedArrayObtainStyledAttributes.getResourceId(Styleables.calloutSubtitleTint, -1);
		if (resourceId != -1) {
			setTitle(resourceId);
		}
		if (resourceId2 != -1) {
			setSubtitle(Integer.valueOf(resourceId2));
		}
		if (resourceId3 != -1) {
			setLinkText(Integer.valueOf(resourceId3));
		} else {
			AppCompatTextView appCompatTextView = this.binding.firstTextView;
			Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.link");
			ViewExtensionsKt.setVisibleOrGone(appCompatTextView, false);
		}
		if (resourceId4 != -1) {
			setIcon(resourceId4);
		}
		// The tint also decides the shape: tinted cards get calloutRadius corners, and untinted
		// ones are square.
		if (resourceId5 != -1) {
			setTint(resourceId5);
			setRadius(getContext().getResources().getDimensionPixelSize(DimenRes.calloutRadius));
		} else {
			setRadius(0.0f);
		}
		// Applied after setTint, which never colors the subtitle, so the two do not overwrite each
		// other.
		if (resourceId6 != -1) {
			setSubtitleTint(resourceId6);
		}
		typedArrayObtainStyledAttributes.recycle();
	}

	private final void setSubtitleTint(int i) {
		this.binding.secondTextView.setTextColor(ContextCompat.getColor(getContext(), i));
	}

	public final void setIcon(int i) {
		setIcon(AppCompatResources.getDrawable(getContext(), i));
	}

	/**
	 * A null id becomes null text, which setLinkText(CharSequence) turns into a hidden link.
	 */
	public final void setLinkText(Integer num) {
		String string;
		if (num != null) {
			string = getContext().getString(num.intValue());
		} else {
			string = null;
		}
		setLinkText(string);
	}

	public final void setSubtitle(Integer num) {
		String string;
		if (num != null) {
			string = getContext().getString(num.intValue());
		} else {
			string = null;
		}
		setSubtitle(string);
	}

	/**
	 * The color is resolved once and shared by the title, the link and the icon; SRC_IN replaces
	 * the icon's colors while keeping its shape. The card background is the same color with the
	 * calloutAlpha factor read from resources.
	 */
	public final void setTint(int i) {
		int color = ContextCompat.getColor(getContext(), i);
		this.binding.thirdTextView.setTextColor(color);
		this.binding.firstTextView.setTextColor(color);
		this.binding.imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		Resources resources = getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "resources");
		float floatResource = ResourcesKt.getFloatResource(resources, DimenRes.calloutAlpha);
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		setCardBackgroundColor(ColorAdjuster.withAlpha(ColorUtilsKt.getColorValue(context, i), floatResource));
	}

	public final void setTitle(int i) {
		this.binding.thirdTextView.setText(i);
	}

	public final void setIcon(Drawable drawable) {
		this.binding.imageView.setImageDrawable(drawable);
	}

	/**
	 * Null or empty text hides the link view, so "" makes it GONE; the underline is applied on
	 * every call, before the text is set.
	 */
	public final void setLinkText(CharSequence charSequence) {
		AppCompatTextView appCompatTextView = this.binding.firstTextView;
		Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.link");
		boolean z = true;
		if (!(charSequence == null || charSequence.length() == 0)) {
			z = false;
		}
		ViewExtensionsKt.setVisibleOrGone(appCompatTextView, !z);
		TextViewExtKt.addUnderline(this.binding.firstTextView);
		this.binding.firstTextView.setText(charSequence);
	}

	/**
	 * Uses the same visibility rule as setLinkText, without the underline.
	 */
	public final void setSubtitle(CharSequence charSequence) {
		AppCompatTextView appCompatTextView = this.binding.secondTextView;
		Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.subtitle");
		boolean z = true;
		if (charSequence != null && charSequence.length() != 0) {
			z = false;
		}
		ViewExtensionsKt.setVisibleOrGone(appCompatTextView, !z);
		this.binding.secondTextView.setText(charSequence);
	}

	public final void setTitle(CharSequence value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.binding.thirdTextView.setText(value);
	}
}
