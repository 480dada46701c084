/*
 * Tab item that shows a tab name beside an unread-count badge and restyles the name when the
 * selection changes. Two colour fields start at the theme's primary and secondary text colours.
 * dispatchSetSelected picks between them, sets bold and forwards the selected state to the name
 * view.
 */
package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welleno.android.core.data.model.ui.UnreadCount;

import app.ui.binding.TextPairBinding;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;
import resources.ColorRes;
import resources.DimenRes;

public final class TabItemView extends LinearLayout {

    private final TextPairBinding binding;

    private final TextView unreadDot;

    private final TextView tabNameView;

    /**
     * Applied to the name only while the item is selected; replaced by setTextColors.
     */
    private int selectedTextColor;

    private int unselectedTextColor;

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TextPairBinding b = TextPairBinding.inflate(LayoutInflater.from(context), this);
        binding = b;
        TextView textView = binding.unreadCount;
        unreadDot = textView;
        TextView tabName = binding.tabName;
        tabNameView = tabName;
        selectedTextColor = ContextCompat.getColor(context, ColorRes.textPrimary);
        unselectedTextColor = ContextCompat.getColor(context, ColorRes.textSecondary);
        int margin = context.getResources().getDimensionPixelOffset(DimenRes.tabItemPadding);
        // Passes margin as the first and fourth padding values; the mask 6 marks the two null
        // middle values as omitted, so they keep their defaults.
        ViewExtensionsKt.updatePaddingRelativeDefaults(this, margin, null, null, margin, 6, null);
        setGravity(Gravity.CENTER);
    }

    /**
     * Only the unselected colour is applied at once; both stored colours take effect from the next
     * dispatchSetSelected.
     */
    public final void setTextColors(int textSecondaryColor, int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = textSecondaryColor;
        tabNameView.setTextColor(textSecondaryColor);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        tabNameView.setSelected(selected);
        tabNameView.setTextColor(selected ? selectedTextColor : unselectedTextColor);
        TextViewExtKt.setBold(tabNameView, selected);
    }

    public final void setText(CharSequence value) {
        tabNameView.setText(value);
    }

    /**
     * A count above zero animates the badge in, and zero or less animates it out. The text is set
     * to the count either way, so zero still writes "0" while the badge hides.
     */
    public final void setUnread(UnreadCount unread) {
        if (unread.getCount() > 0) {
            ViewExtensionsKt.scaleIn(unreadDot);
        } else {
            ViewExtensionsKt.animateScaleOut(unreadDot);
        }

        unreadDot.setText(String.valueOf(unread.getCount()));
    }

    public final TextView getTextView() {
        return tabNameView;
    }

    public final TextView getUnreadDot() {
        return unreadDot;
    }
}
