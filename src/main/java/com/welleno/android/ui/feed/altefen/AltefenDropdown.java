/*
 * Builds a card-style dropdown row whose title and optional leading icon come from XML attributes
 * or from setter calls. The constructor inflates the binding into the card before reading the
 * attributes, so the setters always find the title and icon views in place. Every instance then
 * gets the same surface color and corner radius.
 */
package com.welleno.android.ui.feed.altefen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

import kotlin.jvm.internal.Intrinsics;

import app.di2.StyleableAttrs;

import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;

import app.binding.ViewAltefenDropdownBinding;

public final class AltefenDropdown extends MaterialCardView {

    private final ViewAltefenDropdownBinding binding;

    public AltefenDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this card as the parent so the row's views become its children; this must
        // come before applyAttributes, which writes through the binding.
        ViewAltefenDropdownBinding inflated = ViewAltefenDropdownBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        binding = inflated;
        applyAttributes(attrs);
    }

    private final void applyAttributes(AttributeSet attrs) {
        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.altefenDropdown);
        Intrinsics.checkNotNullExpressionValue(attributeArray, "context.obtainStyledAttr\u2026yleable.AltefenDropdown)");
        // Index 1 holds the title and index 0 the icon; -1 marks an attribute that was left unset.
        int title = attributeArray.getResourceId(1, -1);
        int icon = attributeArray.getResourceId(0, -1);

        if (title != -1) {
            setTitle(title);
        }
        // A missing icon hides the icon view instead of leaving an empty slot.
        if (icon != -1) {
            setIcon(icon);
        } else {
            setIcon(null);
        }
        attributeArray.recycle();

        // Set after the attributes are read, so any background color or radius given in XML is
        // replaced.
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface_2));
        setRadius(getResources().getDimensionPixelSize(R.dimen.material_card_radius));
    }

    public final void setIcon(Integer icon) {
        // Only a non-null id loads a drawable, tinted with the text color; the view's visibility
        // then follows the same null test.
        if (icon != null) {
            AppCompatImageView iconView = binding.icon;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            iconView.setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(context, icon, R.color.text));
        }
        AppCompatImageView iconView = binding.icon;
        Intrinsics.checkNotNullExpressionValue(iconView, "binding.icon");
        ViewExtensionsKt.setVisibleOrGone(iconView, icon != null);
    }

    public final void setTitle(int title) {
        binding.title.setText(title);
    }

    public final void setTitle(String title) {
        binding.title.setText(title);
    }
}
