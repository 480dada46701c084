/*
 * A button built in code: a FrameLayout made clickable and focusable, at least as tall as the
 * bottom bar, holding one centred TextView. The label comes from the plainButtonText attribute or
 * from setText. The text colour and background are given as resource ids through setTextColor and
 * setButtonColorSelector.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.welleno.android.calderstewart.R;

/**
 * A flat button: one centred label on an optional background. Text colour and background are given
 * as resource ids. A disabled button is drawn faded.
 */
public final class PlainButton extends FrameLayout {
    private final TextView textView;

    public PlainButton(Context context) {
        this(context, null);
    }

    public PlainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.bottom_bar_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        // Horizontal padding only; the vertical room comes from the minimum height, with the label
        // centred in it.
        setPadding(padding, 0, padding, 0);

        textView = new TextView(context);
        TextViewCompat.setTextAppearance(textView, R.style.Body_Strong);
        textView.setTextColor(ContextCompat.getColor(context, R.color.interactive));
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlainButton);
        // -1 marks an absent attribute; the id is copied out before recycle frees the array.
        int text = a.getResourceId(R.styleable.PlainButton_plainButtonText, -1);
        a.recycle();
        if (text != -1) {
            setText(text);
        }
    }

    public final void setText(int resId) {
        textView.setText(resId);
    }

    public final void setText(CharSequence text) {
        textView.setText(text);
    }

    public final CharSequence getText() {
        return textView.getText();
    }

    /** colorRes is a colour resource id. */
    public final void setTextColor(int colorRes) {
        // The argument is resolved with ContextCompat.getColor, so a raw colour value passed in
        // place of a resource id fails to resolve.
        textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** drawableRes is the background, usually a selector over the button's states. */
    public final void setButtonColorSelector(int drawableRes) {
        setBackground(AppCompatResources.getDrawable(getContext(), drawableRes));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha covers the whole view, background included: 0.4 when disabled and 1.0 when
        // enabled again. super keeps the enabled state itself, and that state is what stops
        // clicks.
        setAlpha(enabled ? 1.0f : 0.4f);
    }
}
