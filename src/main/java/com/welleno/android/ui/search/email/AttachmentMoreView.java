/*
 * Shows a count of further attachments as one label, inflated from MoreAttachmentBinding into this
 * LinearLayout; setCount is the only method that changes the label.
 */
package com.welleno.android.ui.search.email;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.binding.MoreAttachmentBinding;

public final class AttachmentMoreView extends LinearLayout {
    private final MoreAttachmentBinding binding;

    /**
     * Bit value 2 of mask means attrs was omitted, so null is passed on; other bits are ignored.
     */
    public /* synthetic */ AttachmentMoreView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public AttachmentMoreView(@NotNull Context context) {
        this(context, null);
    }

    public AttachmentMoreView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Passing true attaches the inflated layout as this view's child, so no addView call is
        // needed.
        MoreAttachmentBinding inflate = MoreAttachmentBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;
    }

    @SuppressLint("SetTextI18n")
    public final void setCount(int count) {
        MoreAttachmentBinding moreBinding = this.binding;
        // The count gets a plus prefix: setCount(3) shows "+ 3", and zero shows "+ 0" the same
        // way.
        moreBinding.moreText.setText("+ " + count);
    }
}
