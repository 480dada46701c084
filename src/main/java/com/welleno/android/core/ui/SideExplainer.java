/*
 * A row built in code: a square icon of standard avatar size and, after it, text in the
 * interactive colour that fills the rest of the width. Both are read once from attributes in the
 * constructor. After that, only the text can change, through setText.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.welleno.android.calderstewart.R;

/**
 * A short explanation with an icon at its side, shown as a tappable row (the screen sets the click
 * listener). Icon and text come from the sideExplainerIcon and sideExplainerText attributes.
 */
public final class SideExplainer extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public SideExplainer(Context context) {
        this(context, null);
    }

    public SideExplainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The whole row is clickable and focusable, so a listener set on this view gets taps
        // anywhere in it, the icon included.
        setClickable(true);
        setFocusable(true);
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        int size = getResources().getDimensionPixelSize(R.dimen.standard_avatar_size);
        LayoutParams iconParams = new LayoutParams(size, size);
        // The margin after the icon equals the outer padding, so the space between icon and text
        // matches the space between the edge and the icon.
        iconParams.setMarginEnd(padding);
        addView(iconView, iconParams);

        textView = new TextView(context);
        TextViewCompat.setTextAppearance(textView, R.style.Subheadline);
        textView.setTextColor(ContextCompat.getColor(context, R.color.interactive));
        // Zero width with weight 1: the text takes the width left after the icon and wraps within
        // it.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideExplainer);
        int icon = a.getResourceId(R.styleable.SideExplainer_sideExplainerIcon, -1);
        int text = a.getResourceId(R.styleable.SideExplainer_sideExplainerText, -1);
        a.recycle();
        // -1 means the attribute is absent. Without an icon the image view is GONE, so the text
        // starts right at the start padding, with no gap for the icon or its margin.
        if (icon != -1) {
            iconView.setImageDrawable(AppCompatResources.getDrawable(context, icon));
        } else {
            iconView.setVisibility(GONE);
        }
        if (text != -1) {
            textView.setText(text);
        }
    }

    public final void setText(int resId) {
        textView.setText(resId);
    }

    public final CharSequence getText() {
        return textView.getText();
    }
}
