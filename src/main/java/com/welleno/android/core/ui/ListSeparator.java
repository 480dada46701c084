/*
 * A separator built in code: a full-width divider line stacked above a padded label. The divider
 * shows by default. setDividerVisible controls it, and setShowDivider, showTopDivider and
 * hideTopDivider all call it.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.welleno.android.calderstewart.R;

/**
 * A section heading in a list: a thin divider above a short label. The label comes from the
 * separatorText attribute or from setText.
 */
public final class ListSeparator extends LinearLayout {
    private final View divider;
    private final TextView textView;

    public ListSeparator(Context context) {
        this(context, null);
    }

    public ListSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);

        divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.border));
        // The divider is densityDpi / 160 whole pixels tall, at least 1. At 480 dpi that gives 3
        // px, at 240 dpi it gives 1 (1.5 truncated), and at 120 dpi it gives 0, which is raised to
        // 1 so the line never disappears.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, getResources().getDisplayMetrics().densityDpi / 160)));

        textView = new TextView(context);
        TextViewCompat.setTextAppearance(textView, R.style.Footnote_Strong);
        // There is more space above the label (one and a half paddings) than below it (half a
        // padding), so the label sits closer to what follows it.
        textView.setPadding(padding, getResources().getDimensionPixelSize(R.dimen.one_and_half_padding), padding,
                getResources().getDimensionPixelSize(R.dimen.half_padding));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListSeparator);
        // -1 stands for no attribute, because getResourceId returns the default when separatorText
        // is absent. The id is copied out before recycle frees the TypedArray.
        int text = a.getResourceId(R.styleable.ListSeparator_separatorText, -1);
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

    /** Shows or hides the divider above the label. */
    public final void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setShowDivider(boolean show) {
        setDividerVisible(show);
    }

    public final void showTopDivider() {
        setDividerVisible(true);
    }

    public final void hideTopDivider() {
        setDividerVisible(false);
    }

    public final boolean isDividerVisible() {
        // True only for VISIBLE; INVISIBLE would also count as hidden, though this class only ever
        // sets VISIBLE or GONE.
        return divider.getVisibility() == VISIBLE;
    }
}
