/*
 * A flat rounded card that shows an icon next to a title, styled in the constructor with the chip
 * background color and large-spacing margins. The constructor sets spacing, radius, elevation and
 * background before reading the Chip styleable, and the title and image attributes feed the same
 * setters that code can call. Each image setter makes the icon view visible before setting the
 * drawable.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.ImageTextBinding;
import design.ColorRes;
import design.Styleables;
import app.tint.ContextDimensionsKt;
import app.tint.ImageViewExtensionsKt;
import app.tint.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Chip extends MaterialCardView {
	private final ImageTextBinding binding;

	public Chip(Context context, AttributeSet attrs) {
		super(context, attrs);
		ImageTextBinding inflate = ImageTextBinding.inflate(LayoutInflater.from(getContext()), this);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
		this.binding = inflate;
		Context context1 = getContext();
		Intrinsics.checkNotNullExpressionValue(context1, "context");
		int spacing = ContextDimensionsKt.getSpacingLarge(context1);
		// The large spacing goes into the last two relative margin arguments, and the first two
		// are passed as null.
		ViewExtensionsKt.setMarginsRelative(this, null, null, spacing, spacing);
		Context context2 = getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		setRadius(ContextDimensionsKt.getChipCornerRadius(context2));
		setCardElevation(0.0f);
		setCardBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.chipBackground));
		applyAttributes(attrs);
	}

	private final void applyAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.chipStyleable);
		Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…(attrs, R.styleable.Chip)");
		// Absent attributes read as -1 and are skipped, so the title and icon keep whatever the
		// inflated layout gives them.
		int resourceId = typedArray.getResourceId(Styleables.chipTitle, -1);
		int resourceId2 = typedArray.getResourceId(Styleables.chipImage, -1);
		if (resourceId != -1) {
			setTitle(resourceId);
		}
		if (resourceId2 != -1) {
			setImage(resourceId2);
		}
		// Returns the TypedArray to the pool; it must not be read after this.
		typedArray.recycle();
	}

	public final void setImage(int resourceId) {
		AppCompatImageView appCompatImageView = this.binding.imageView;
		Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.icon");
		ViewExtensionsKt.setVisibleOrGone(appCompatImageView, true);
		AppCompatImageView imageView = this.binding.imageView;
		Intrinsics.checkNotNullExpressionValue(imageView, "binding.icon");
		// Mask 2 leaves the helper's tint argument at its default, so only the resource id is
		// passed.
		ImageViewExtensionsKt.setTintedImageDrawableWithDefaults$default(imageView, resourceId, null, 2, null);
	}

	public final void setTitle(int stringId) {
		this.binding.textView.setText(stringId);
	}

	public final void setTitle(CharSequence value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.binding.textView.setText(value);
	}

	/**
	 * Unlike setImage(int), this sets the drawable as given with no tint, and a null drawable
	 * still leaves the icon view visible.
	 */
	public final void setImage(Drawable drawable) {
		AppCompatImageView appCompatImageView = this.binding.imageView;
		Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.icon");
		ViewExtensionsKt.setVisibleOrGone(appCompatImageView, true);
		this.binding.imageView.setImageDrawable(drawable);
	}
}
