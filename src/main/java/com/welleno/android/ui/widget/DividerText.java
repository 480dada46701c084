/*
 * Shows a divider label whose string resource must come from the first DividerText styleable
 * attribute; construction fails with IllegalStateException when it is missing, and setText can
 * replace the label later.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di2.StyleableAttrs;

import app.binding.ViewDividerTextBinding;

public final class DividerText extends ConstraintLayout {

    private final ViewDividerTextBinding binding;

    public DividerText(Context context, AttributeSet attributes) {
        super(context, attributes);
        binding = ViewDividerTextBinding.inflate(LayoutInflater.from(context),
            this);

        TypedArray array = context.obtainStyledAttributes(attributes, StyleableAttrs.DividerText);
        int dividerTextResId = array.getResourceId(0, -1);
        // A missing attribute comes back as the -1 default passed to getResourceId.
        if (dividerTextResId == -1) {
            throw new IllegalStateException("You must specify divider text");
        }
        setText(dividerTextResId);

        array.recycle();
    }

    public final void setText(@StringRes int resId) {
        binding.dividerText.setText(resId);
    }

}
