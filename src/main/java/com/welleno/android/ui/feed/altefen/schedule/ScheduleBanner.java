/*
 * A banner view that inflates its own layout over the background colour and lets callers set the
 * text of its title view.
 */
package com.welleno.android.ui.feed.altefen.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleno.android.calderstewart.R;

public final class ScheduleBanner extends ConstraintLayout {

    private AppCompatTextView titleView;

    public ScheduleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_schedule_banner, this);
        setBackgroundResource(R.color.background);

        titleView = findViewById(com.google.firebase.R.id.title);
    }

    /**
     * Does nothing when the inflated layout has no view with the looked-up id, because titleView
     * is then null.
     */
    public final void setTitle(String titleString) {
        TextView view = titleView;
        if (view != null) {
            view.setText(titleString);
        }
    }
}
