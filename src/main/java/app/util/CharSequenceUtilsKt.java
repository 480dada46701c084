/*
 * Holds text predicates over CharSequence and a markdown stripper. The email pattern is compiled
 * once in the static block and shared by isEmail and isNotEmail. hasRichSpans inspects span types
 * on Spanned text, and stripMarkdown runs two regex passes in a fixed order.
 */
package app.util;

import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.URLSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class CharSequenceUtilsKt {
    private static final Pattern emailPattern;

    static {
        Pattern pattern = Pattern.compile("^[^ ]{1,256}@[^ ]{1,64}(\\.[^ ]{1,25})+$");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"^[^ ]{1,256}@[^\u20261,64}(\\\\.[^ ]{1,25})+\\$\")");
        emailPattern = pattern;
    }

    public static final boolean hasMultipleWords(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        // This is true for any text that contains a space and is longer than one character, so "a
        // " counts while a lone " " does not.
        return StringsKt.contains(charSequence, ' ', false) && charSequence.length() > 1;
    }

    public static final boolean hasNewline(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        return StringsKt.contains(charSequence, '\n', false);
    }

    /**
     * True when any metric-affecting, leading-margin or URL span lies anywhere in the text. A
     * non-Spanned value, such as a plain String, always gives false.
     */
    public static final boolean hasRichSpans(CharSequence charSequence) {
        boolean result = false;
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        if (!(charSequence instanceof Spanned)) {
            return false;
        }
        MetricAffectingSpan[] metricAffectingSpans = (MetricAffectingSpan[]) ((Spanned) charSequence).getSpans(0, charSequence.length(), MetricAffectingSpan.class);
        if (!(metricAffectingSpans != null && !(metricAffectingSpans.length == 0))) {
            LeadingMarginSpan[] leadingMarginSpans = (LeadingMarginSpan[]) ((Spanned) charSequence).getSpans(0, charSequence.length(), LeadingMarginSpan.class);
            if (!(leadingMarginSpans != null && !(leadingMarginSpans.length == 0))) {
                URLSpan[] urlSpans = (URLSpan[]) ((Spanned) charSequence).getSpans(0, charSequence.length(), URLSpan.class);
                if (!(urlSpans != null && !(urlSpans.length == 0))) {
                    return result;
                }
            }
        }
        result = true;
        return result;
    }

    public static final boolean isEmail(CharSequence charSequence) {
        // Null or empty input gives false before the pattern is tried.
        return (charSequence == null || charSequence.length() == 0 || !emailPattern.matcher(charSequence).matches()) ? false : true;
    }

    public static final boolean isNotEmail(CharSequence charSequence) {
        // Null or empty input also gives false here, so on those inputs this is not the negation
        // of isEmail.
        return (charSequence == null || charSequence.length() == 0 || isEmail(charSequence)) ? false : true;
    }

    public static final String stripMarkdown(CharSequence charSequence) {
        if (charSequence != null) {
            // The first pass deletes "**", every "_", "# " to "### ", "- ", a fence line such as
            // "```java\n", any remaining "```", and "> ". Underscores inside words go too, so
            // "snake_case" becomes "snakecase".
            String replace = new Regex("(\\*\\*)|(_)|(#{1,3} )|(- )|(```).+\n|(```)|(> )").replace(charSequence, "");
            if (replace != null) {
                return new Regex("(?<!@)(\\[([^]]+)]\\(([^)]+)\\))").replace(replace, "$2");
            }
        }
        return null;
    }
}
