/*
 * A header menu entry that shows either an icon or a text title, never both. It tints whichever is
 * shown with one of two colors: the base color while enabled, and an alpha-adjusted version of it
 * while disabled. Any change to the enabled state, the content or the color reapplies the tint.
 */
package com.welleno.android.ui.webview.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Pair;

import app.binding.MenuItemBinding;

import androidx.appcompat.content.res.AppCompatResources;

import app.util.ColorAdjuster;

public final class MenuItem extends FrameLayout {
    private final MenuItemBinding binding;
    /**
     * The first color is used while enabled and the second while disabled. Both are derived from
     * one base color.
     */
    private Pair<Integer, Integer> colors;

    public MenuItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MenuItemBinding inflate = MenuItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        // Mask 2: the alpha argument keeps its default.
        this.colors = new Pair<>(Integer.valueOf(this.binding.title.getCurrentTextColor()), Integer.valueOf(ColorAdjuster.withAlpha$default(this.binding.title.getCurrentTextColor(), 0.0f, 2, null)));
    }

    private final void applyColors() {
        // Choosing the color from isEnabled keeps the icon filter and the title text in step with
        // the current state.
        int intValue = (!isEnabled() ? this.colors.getSecond() : this.colors.getFirst()).intValue();
        this.binding.icon.setColorFilter(intValue, PorterDuff.Mode.SRC_IN);
        this.binding.title.setTextColor(intValue);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyColors();
    }

    /**
     * A non-null drawable resource id shows the icon, uses the string as its content description,
     * and stores the id as the icon's tag. A null id shows the string as the title text instead.
     */
    public final void setIconOrTitle(Integer num, String str) {
        if (num != null) {
            this.binding.icon.setTag(num);
            this.binding.icon.setImageDrawable(AppCompatResources.getDrawable(getContext(), num.intValue()));
            this.binding.icon.setContentDescription(str);
            this.binding.title.setVisibility(View.GONE);
            this.binding.icon.setVisibility(View.VISIBLE);
        } else {
            setTitle(str);
            this.binding.title.setVisibility(View.VISIBLE);
            this.binding.icon.setVisibility(View.GONE);
        }
        applyColors();
    }

    /**
     * Replaces both colors from the new base, so the disabled tint always follows the latest
     * color.
     */
    public final void setColor(int i) {
        // Mask 2: the alpha argument keeps its default.
        this.colors = new Pair<>(Integer.valueOf(i), Integer.valueOf(ColorAdjuster.withAlpha$default(i, 0.0f, 2, null)));
        applyColors();
    }

    public final void setTitle(String str) {
        this.binding.title.setText(str);
    }
}
