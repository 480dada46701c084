/*
 * Shared rendering logic for attachment rows: an interface with two methods and a nested holder of
 * static bodies that implementers forward to. setIconImage picks a drawable for a file extension,
 * and setAttachmentSizeText chooses the caption under an attachment name from a source flag, a
 * source name, a byte size and a tap-to-preview switch.
 */
package com.welleno.android.ui.widget.cardkit.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welleno.android.calderstewart.R;

import app.util.FileIconKt;
import app.util.FileSizeFormatKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Arrays;

public interface AttachmentRenderer {

    final class DefaultImpls {
        public static void setIconImage(AttachmentRenderer $this, ImageView imageView, String str) {
            Intrinsics.checkNotNullParameter(imageView, "$receiver");
            Context context = imageView.getContext();
            Context context2 = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // The icon resource id comes from FileIconKt.fileIconResource for the extension
            // string, and AppCompatResources then resolves it against the same view context.
            imageView.setImageDrawable(AppCompatResources.getDrawable(context, FileIconKt.fileIconResource(context2, str)));
        }

        /**
         * Picks one of three captions. If bool is true and str is non-null, the caption is the
         * source name; otherwise, if the size is non-null, it is the formatted size; otherwise it
         * is the tap-to-preview string alone. When z is true, the first two get the separator and
         * the tap-to-preview text appended, joined by single spaces. A true bool with a null str
         * falls through to the size branch.
         */
        public static void setAttachmentSizeText(AttachmentRenderer $this, TextView textView, Boolean bool, String str, Long l, boolean z) {
            Intrinsics.checkNotNullParameter(textView, "$receiver");
            if (Intrinsics.areEqual(bool, true) && str != null) {
                if (z) {
                    StringCompanionObject stringFormatter = StringCompanionObject.INSTANCE;
                    Object[] objArr = new Object[3];
                    objArr[0] = str;
                    objArr[1] = textView.getContext().getString(R.string.dot_separator);
                    objArr[2] = textView.getContext().getString(R.string.tap_to_preview);
                    str = String.format("%s %s %s", Arrays.copyOf(objArr, 3));
                    Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                }
            } else if (l != null) {
                // A size of 0 still takes this branch, because only null is excluded.
                String format = FileSizeFormatKt.formatFileSize(l, true);
                if (z) {
                    StringCompanionObject stringFormatter2 = StringCompanionObject.INSTANCE;
                    Object[] objArr2 = new Object[3];
                    objArr2[0] = format;
                    objArr2[1] = textView.getContext().getString(R.string.dot_separator);
                    objArr2[2] = textView.getContext().getString(R.string.tap_to_preview);
                    format = String.format("%s %s %s", Arrays.copyOf(objArr2, 3));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                }
                str = format;
            } else {
                str = textView.getContext().getString(R.string.tap_to_preview);
            }
            textView.setText(str);
        }

        /**
         * Fills omitted arguments from mask i, then dispatches through the interface. Bit 1 clears
         * bool, bit 2 clears str, bit 4 clears l, and bit 8 forces z to true. For example, i = 9
         * makes bool null and z true while keeping str and l. A non-null obj is refused with
         * UnsupportedOperationException.
         */
        public static void setAttachmentSizeText$default(AttachmentRenderer attachmentRenderer, TextView textView, Boolean bool, String str, Long l, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAttachmentSizeText");
            }
            if ((i & 1) != 0) {
                bool = null;
            }
            if ((i & 2) != 0) {
                str = null;
            }
            if ((i & 4) != 0) {
                l = null;
            }
            if ((i & 8) != 0) {
                z = true;
            }
            attachmentRenderer.setAttachmentSizeText(textView, bool, str, l, z);
        }
    }

    void setAttachmentSizeText(TextView textView, Boolean bool, String str, Long l, boolean z);

    void setIconImage(ImageView imageView, String str);
}
