/*
 * A footer row built in code: a square icon and, beside it, a column holding the text and a link.
 * The icon and the link start GONE, taking no space, and appear only after setIcon or setLink.
 * Nothing here hides them again, so a footer reused for other content keeps them.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.welleno.android.calderstewart.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The note at the end of a list: an icon beside a line of text and an optional link under it.
 */
public final class Footer extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final TextView linkView;

    public Footer(Context context) {
        this(context, null);
    }

    public Footer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Children sit at the top, so the icon lines up with the first line of text rather than
        // with the middle of a longer block.
        setGravity(Gravity.TOP);
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        int size = getResources().getDimensionPixelSize(R.dimen.small_avatar_size);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.half_padding));
        addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the text column all the width left after the icon and its
        // margin, so long text wraps instead of running past the edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        textView = new TextView(context);
        TextViewCompat.setTextAppearance(textView, R.style.Footnote);
        texts.addView(textView);

        linkView = new TextView(context);
        TextViewCompat.setTextAppearance(linkView, R.style.Footnote_Strong);
        linkView.setTextColor(ContextCompat.getColor(context, R.color.interactive));
        linkView.setVisibility(GONE);
        texts.addView(linkView);
    }

    public final void setText(int resId) {
        textView.setText(resId);
    }

    public final void setIcon(int drawableRes) {
        iconView.setImageDrawable(AppCompatResources.getDrawable(getContext(), drawableRes));
        iconView.setVisibility(VISIBLE);
    }

    /** Shows the link with the given text; a tap on it runs onClick. */
    public final void setLink(int textRes, Function0<Unit> onClick) {
        linkView.setText(textRes);
        linkView.setVisibility(VISIBLE);
        // Each call replaces the previous listener; the Unit the function returns is ignored.
        linkView.setOnClickListener(v -> onClick.invoke());
    }

    public final CharSequence getText() {
        return textView.getText();
    }

    public final CharSequence getLinkText() {
        // Null while the link is hidden, so a footer without a link reports null rather than empty
        // text.
        return linkView.getVisibility() == VISIBLE ? linkView.getText() : null;
    }
}
