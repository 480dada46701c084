/*
 * Frame layout that inflates a parent layout into itself, then inflates a child layout into the
 * view with id message_child_container inside that parent. Both layout ids come from styleable
 * attributes and must be set.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welleno.android.calderstewart.R;

import app.di2.StyleableAttrs;

public final class WrapperLayout extends FrameLayout {
    public WrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.WrapperLayout);
        // Index 1 holds the parent layout and index 0 the child; 0 means the attribute is absent.
        int parentLayoutId = a.getResourceId(1, 0);
        int childLayoutId = a.getResourceId(0, 0);
        a.recycle();

        // Both ids are required, so a layout that sets only one fails at construction.
        if (parentLayoutId == 0 || childLayoutId == 0) {
            throw new IllegalStateException("LayoutIDs not specified, cannot "
                    + "inflate this layout. Use styled attrs for this class");
        }

        // With this as root, inflate attaches the views and returns this, so findViewById searches
        // the whole inflated tree.
        View parentView = View.inflate(context, parentLayoutId, this);
        // The parent layout must contain this id for the child to have a place to go.
        ViewGroup container = parentView.findViewById(R.id.message_child_container);
        View.inflate(context, childLayoutId, container);
    }
}
