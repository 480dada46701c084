/*
 * Shows a detail row with an icon, title, subtitle, chevron and an optional toggle, set up from
 * styled XML attributes in the constructor and later through setters. Resource IDs use -1 for
 * absent, and each optional part is applied only when its ID is set. In toggle mode the subtitle
 * follows the switch: setToggle records on and off text resources, and setToggleState picks the
 * one that matches the checked state.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.di2.StyleableAttrs;

import app.binding.ItemDetailBinding;

import app.tint.TextViewExtKt;

import helpers.TextViewHelper;
import timber.log.Timber;

public final class DetailItemView extends LinearLayout {

    private int onTextResId;
    private int offTextResId;
    private final int titleResId;
    private final int iconResId;
    private final int subtitleResId;

    private final ItemDetailBinding binding;

    public DetailItemView(Context context, AttributeSet attributes) {
        super(context, attributes);
        binding = ItemDetailBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        );
        setOrientation(VERTICAL);

        // Each index selects one attribute of the DetailItem styleable; resource lookups default
        // to -1 and flags to false.
        TypedArray array = context.obtainStyledAttributes(attributes, StyleableAttrs.DetailItem);
        iconResId = array.getResourceId(3, -1);
        titleResId = array.getResourceId(6, -1);
        subtitleResId = array.getResourceId(5, -1);
        boolean wrapSubtitle = array.getBoolean(0, false);
        boolean hideChevron = array.getBoolean(2, false);
        boolean titleBold = array.getBoolean(1, false);
        boolean toggle = array.getBoolean(9, false);
        // The on and off texts fall back to the subtitle resource when not given.
        onTextResId = array.getResourceId(8, subtitleResId);
        offTextResId = array.getResourceId(7, subtitleResId);
        int iconTintResId = array.getResourceId(4, -1);
        array.recycle();

        if (onTextResId != -1 && subtitleResId != -1) {
            Timber.w("Using on text and subtitle text together will ignore subtitle text");
        }

        if (iconResId != -1) {
            setIcon(iconResId);
        }

        if (titleResId != -1) {
            setText(titleResId);
        }

        if (wrapSubtitle) {
            binding.detailSubtitle.setEllipsize(null);
            TextViewHelper.setEllipsizeEnabled(binding.detailSubtitle, false);
        } else {
            binding.detailSubtitle.setEllipsize(TextUtils.TruncateAt.END);
            TextViewHelper.setEllipsizeEnabled(binding.detailSubtitle, true);
        }
        if (subtitleResId != -1) {
            setSubtitle(subtitleResId);
        }

        if (hideChevron) {
            binding.chevron.setVisibility(GONE);
        }

        if (titleBold) {
            TextViewExtKt.setBold(binding.detailTitle, true);
        }

        if (toggle) {
            // Starts from the switch's checked state as inflated, so the subtitle matches it.
            setToggle(onTextResId, offTextResId, binding.toggle.isChecked());
        }

        if (iconTintResId != -1) {
            // SRC_IN paints the tint color wherever the icon is opaque, replacing the icon's own
            // colors.
            binding.icon.setColorFilter(
                ContextCompat.getColor(context, iconTintResId),
                PorterDuff.Mode.SRC_IN
            );
        }
    }

    private void showToggleSwitch() {
        // INVISIBLE keeps the chevron's space in the layout, unlike the GONE used by setSubtext.
        binding.chevron.setVisibility(INVISIBLE);
        binding.toggle.setVisibility(VISIBLE);
    }

    public final void setToggle(int textOnRes, int textOffRes, boolean isToggled) {
        showToggleSwitch();

        // A missing off text takes the on text, so both states show the same string. For example,
        // on=R and off=-1 gives off=R and the state is applied. on=-1 and off=R reaches the
        // warning, and both at -1 changes nothing and logs nothing. The switch is shown in every
        // case.
        int correctedTextOff = (textOnRes != -1 && textOffRes == -1) ? textOnRes : textOffRes;
        if (textOnRes != -1 && correctedTextOff != -1) {
            this.onTextResId = textOnRes;
            this.offTextResId = correctedTextOff;

            setToggleState(isToggled);
        } else if (textOnRes != -1 || correctedTextOff != -1) {
            Timber.w("You're using a toggle with either an onText or offText not both, this is probably a mistake. If you wish to use static text use settingSubtitle");
        }
    }

    public final void setSubtext(String text) {
        binding.subtext.setText(text);
        binding.subtext.setVisibility(VISIBLE);
        binding.chevron.setVisibility(GONE);
    }

    public final void setSubtitle(String text) {
        binding.detailSubtitle.setVisibility(VISIBLE);
        binding.detailSubtitle.setText(text);
    }

    public final void setText(int resId) {
        binding.detailTitle.setText(resId);
    }

    public final synchronized void setToggleState(boolean state) {
        Timber.d("setting toggle state %s %s", state, binding.detailTitle.getText());
        // With an ID of -1 the private setSubtitle does nothing, so the previous subtitle stays.
        setSubtitle(state ? onTextResId : offTextResId);
        binding.toggle.setChecked(state);
    }

    public final void setText(String text) {
        binding.detailTitle.setText(text);
    }

    private void setSubtitle(int resId) {
        if (resId != -1) {
            binding.detailSubtitle.setVisibility(VISIBLE);
            binding.detailSubtitle.setText(resId);
        }
    }

    public final CharSequence getSubtitleText() {
        return binding.detailSubtitle.getText();
    }

    public final void setIcon(int resId) {
        binding.icon.setImageResource(resId);
    }

    public final void setIconVisible(int visibility) {
        binding.icon.setVisibility(visibility);
    }

}
