/*
 * Renders one email attachment as a LinearLayout with a file name and an icon, inflated from
 * AttachmentBinding. setFilename fills both from an EmailItem.Attachment and picks the icon from
 * the file extension through setIconImage. The two AttachmentRenderer methods forward to that
 * interface's DefaultImpls, passing this view as the renderer. The icon and size-text logic
 * therefore lives in the interface and is shared with its other implementers.
 */
package com.welleno.android.ui.search.email;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welleno.android.core.data.model.ui.search.EmailItem;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.binding.AttachmentBinding;

public final class AttachmentView extends LinearLayout implements AttachmentRenderer {
    private final AttachmentBinding binding;

    public AttachmentView(Context context) {
        this(context, null);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        AttachmentBinding inflate = AttachmentBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;
    }

    /**
     * When bit value 2 of i is set, attributeSet was omitted and null is passed on.
     */
    public /* synthetic */ AttachmentView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    /**
     * The attachment must be non-null; its file name goes into description and its extension
     * selects the icon.
     */
    public final void setFilename(EmailItem.Attachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        AttachmentBinding attachmentBinding = this.binding;
        attachmentBinding.description.setText(attachment.getFileName());
        ImageView imageView = attachmentBinding.icon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.icon");
        setIconImage(imageView, attachment.getFileExtension());
    }

    @Override
    public void setAttachmentSizeText(TextView textView, Boolean flag, String text, Long value, boolean option) {
        // Forwards every argument unchanged, with this view as the receiver of the shared
        // implementation.
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, flag, text, value, option);
    }

    @Override
    public void setIconImage(ImageView imageView, String extension) {
        AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, extension);
    }
}
