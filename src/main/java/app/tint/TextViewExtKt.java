/*
 * Static helpers for Android text views: password input type checks, a truncation check, paint
 * flag toggles for strikethrough and underline, bold and italic switches that keep the other
 * style, resource-based color and appearance, and background text precomputation. One lazy field
 * holds the pool shared by setTextPrecomputed and getPrecomputeExecutor, built on the first of
 * their calls.
 */
package app.tint;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;

public final class TextViewExtKt {
    private static final Lazy cachedExecutor = LazyKt.lazy(CachedExecutorFactory.INSTANCE);

    public static final boolean isPasswordInput(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        int inputType = textView.getInputType();
        // True for any of the four masked inputType values the two helpers accept: 129, 225, 18 or
        // 145.
        return isTextPasswordType(textView, inputType) || isNumberPasswordType(textView, inputType);
    }

    public static final boolean isTextTruncated(TextView textView, int maxLines) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Layout layout = textView.getLayout();
        // A null layout, as before the view has been laid out, counts as not truncated.
        if (layout != null) {
            int lineCount = layout.getLineCount();
            // Truncated when the last line holds ellipsized characters or there are more lines
            // than maxLines; e.g. 5 lines with maxLines 3 and no ellipsis gives true, while 0
            // lines gives false.
            if (lineCount <= 0 || (layout.getEllipsisCount(lineCount - 1) <= 0 && lineCount <= maxLines)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static final void removeStrikethrough(AppCompatTextView appCompatTextView) {
        // A null view is only logged; otherwise ANDing with -17, every bit except 16, clears
        // strikethrough and keeps the other paint flags.
        if (appCompatTextView == null) {
            Timber.d("Textview null, not removing strikethrough");
        } else {
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG
            appCompatTextView.setPaintFlags(appCompatTextView.getPaintFlags() & (-17));
        }
    }

    public static final void applyStrikethrough(AppCompatTextView appCompatTextView) {
        if (appCompatTextView == null) {
            Timber.d("Textview null, not applying strikethrough");
        } else {
            // OR with 16 sets the strikethrough bit; calling it twice leaves the same flags.
            appCompatTextView.setPaintFlags(appCompatTextView.getPaintFlags() | 16);
        }
    }

    public static final void setFirstBaselineOffset(TextView textView, int offset) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        TextViewCompat.setFirstBaselineToTopHeight(textView, offset);
    }

    public static final void setTextColorRes(TextView textView, int colorRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // The resource id is resolved to a color int through the view's own context before it is
        // set.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    /** setTextColorRes under the name other callers use. */
    public static final void setTextColorResource(TextView textView, int colorRes) {
        setTextColorRes(textView, colorRes);
    }

    /** Applies the text appearance style resource styleRes. */
    public static final void setTextStyle(TextView textView, int styleRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        TextViewCompat.setTextAppearance(textView, styleRes);
    }

    public static final void setTextPrecomputed(AppCompatTextView appCompatTextView, CharSequence value) {
        Intrinsics.checkNotNullParameter(appCompatTextView, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        SpannableString spannable = SpannableString.valueOf(value);
        Intrinsics.checkNotNullExpressionValue(spannable, "valueOf(this)");
        // Metrics params are read from the view now, so text size, font and other layout settings
        // must already be in place; the view consumes the future's result when it next measures.
        PrecomputedTextCompat.Params params = TextViewCompat.getTextMetricsParams(appCompatTextView);
        appCompatTextView.setTextFuture(PrecomputedTextCompat.getTextFuture(spannable, params, getPrecomputeExecutor()));
    }

    public static final void addUnderline(AppCompatTextView appCompatTextView) {
        // A null view is only logged; otherwise OR sets the underline bit and keeps all other
        // flags.
        if (appCompatTextView == null) {
            Timber.d("TextView null, not applying underline");
        } else {
            // 8 is Paint.UNDERLINE_TEXT_FLAG
            appCompatTextView.setPaintFlags(appCompatTextView.getPaintFlags() | 8);
        }
    }

    // Typeface styles: 0 normal, 1 bold, 2 italic, 3 bold italic.
    public static final void setBold(TextView textView, boolean enabled) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Italic is read from the current typeface first so it survives the change: enabling bold
        // on an italic face gives style 3, disabling gives 2; a null typeface counts as upright.
        boolean italic = false;
        if (enabled) {
            Typeface typeface = textView.getTypeface();
            if (typeface != null && typeface.isItalic()) {
                italic = true;
            }
            textView.setTypeface(null, italic ? 3 : 1);
            return;
        }
        Typeface currentTypeface = textView.getTypeface();
        if (currentTypeface != null && currentTypeface.isItalic()) {
            italic = true;
        }
        textView.setTypeface(null, italic ? 2 : 0);
    }
    public static final void setItalic(TextView textView, boolean enabled) {
        int style;
        // As in setBold, the null family drops any custom font family.
        Intrinsics.checkNotNullParameter(textView, "<this>");
        if (enabled) {
            Typeface typeface = textView.getTypeface();
            boolean bold = false;
            if (typeface != null && typeface.isBold()) {
                bold = true;
            }
            // Mirrors setBold with the roles swapped: a bold face stays bold, so enabling gives 3
            // and disabling gives 1; otherwise 2 and 0.
            style = bold ? 3 : 2;
        } else {
            Typeface currentTypeface = textView.getTypeface();
            boolean wasBold = false;
            if (currentTypeface != null && currentTypeface.isBold()) {
                wasBold = true;
            }
            style = wasBold ? 1 : 0;
        }
        textView.setTypeface(null, style);
    }
    public static final ExecutorService getPrecomputeExecutor() {
        // The first call, here or from setTextPrecomputed, runs the factory; later calls get the
        // same pool.
        return (ExecutorService) cachedExecutor.getValue();
    }

    // 4095 masks the input class and variation; 145 is a visible text password.
    public static final boolean isNumberPasswordType(TextView textView, int inputType) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        return (inputType & 4095) == 145;
    }

    // Text password, web password or number password.
    public static final boolean isTextPasswordType(TextView textView, int inputType) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        int variation = inputType & 4095;
        // Each constant is a class plus variation pair, compared after dropping flag bits; e.g.
        // 131201 masked by 4095 is 129, so it matches.
        return variation == 129 || variation == 225 || variation == 18;
    }
}
