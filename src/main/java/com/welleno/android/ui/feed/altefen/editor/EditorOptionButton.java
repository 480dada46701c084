/*
 * Icon toggle button for the editor panel. It inflates a layout holding an icon and tints that
 * icon from styled attributes. It then retints the icon whenever the drawable state is rebuilt.
 * Selection is mapped onto the platform checked state, so the selected and unselected colors
 * follow setSelected, which refreshes the drawable state.
 */
package com.welleno.android.ui.feed.altefen.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.di2.StyleableAttrs;

import com.welleno.android.calderstewart.R;

import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;

public final class EditorOptionButton extends FrameLayout {
    /**
     * Merged into the drawable state while the view is selected, so state-aware drawables see
     * selection as checked.
     */
    private final int[] checkedState = {android.R.attr.state_checked};
    private final AppCompatImageView iconView;
    /**
     * Both colors stay null until applyAttributes runs at the end of the constructor.
     */
    private Integer selectedColor;
    private Integer unselectedColor;

    public EditorOptionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), R.layout.view_editor_button, this);
        ViewExtensionsKt.setRippleForeground(this);
        this.iconView = (AppCompatImageView) findViewById(com.google.firebase.R.id.icon);
        applyAttributes(attributeSet);
    }

    private final void applyAttributes(AttributeSet attributeSet) {
        Context context = getContext();
        // Index 2 supplies the icon drawable and index 1 supplies both its tint and the unselected
        // color, defaulting to the text color. Index 0 supplies the selected color, defaulting to
        // interactive. A missing icon reads as -1 and leaves the image unset.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.EditorOptionButton);
        int resourceId = obtainStyledAttributes.getResourceId(2, -1);
        if (resourceId != -1) {
            Context context2 = getContext();
            Drawable drawableByColor = DrawableExtensionsKt.getTintedDrawableByColor(context2, resourceId, Integer.valueOf(obtainStyledAttributes.getResourceId(1, R.color.text)));
            AppCompatImageView appCompatImageView = this.iconView;
            if (appCompatImageView != null) {
                appCompatImageView.setImageDrawable(drawableByColor);
            }
        }
        this.selectedColor = Integer.valueOf(ContextCompat.getColor(getContext(), obtainStyledAttributes.getResourceId(0, R.color.interactive)));
        this.unselectedColor = Integer.valueOf(ContextCompat.getColor(getContext(), obtainStyledAttributes.getResourceId(1, R.color.text)));
        // Recycling releases the TypedArray, so every read above must happen before this line.
        obtainStyledAttributes.recycle();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        Drawable drawable;
        // One extra slot for the checked state merged below.
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        boolean isSelected = isSelected();
        if (isSelected) {
            mergeDrawableStates(onCreateDrawableState, this.checkedState);
        }
        // The icon view may be unset if this runs before the constructor assigns it. Otherwise its
        // drawable is retinted with the color matching the current selection and set back on the
        // view.
        AppCompatImageView appCompatImageView = this.iconView;
        if (appCompatImageView != null) {
            if (appCompatImageView != null && (drawable = appCompatImageView.getDrawable()) != null) {
                DrawableExtensionsKt.applyTint(drawable, isSelected() ? this.selectedColor : this.unselectedColor);
            } else {
                drawable = null;
            }
            appCompatImageView.setImageDrawable(drawable);
        }
        return onCreateDrawableState;
    }
}
