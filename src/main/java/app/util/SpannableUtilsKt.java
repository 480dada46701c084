/*
 * Spannable helpers: one puts an image span over the first %img marker, the other wraps any
 * CharSequence as a SpannableString.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class SpannableUtilsKt {
    public static final Spannable replaceImagePlaceholder(Spannable spannable, Drawable drawable) {
        Intrinsics.checkNotNullParameter(spannable, "<this>");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Regex regex = new Regex("%img");
        // Only the first occurrence is used; any later markers stay plain text.
        MatchResult match = regex.find(spannable, 0);
        Unit replaced = null;
        IntRange range = match == null ? null : match.getRange();
        if (range != null) {
            // The match range's end is inclusive, so one is added. In "Tap %img" the match covers
            // 4..7 and the span 4..8. The marker characters remain in the text, with the image
            // drawn in their place.
            spannable.setSpan(new ImageSpan(drawable, 0), range.getFirst(), range.getLast() + 1, 33);
            replaced = Unit.INSTANCE;
        }
        // A missing marker is only logged at debug level, with a newly built exception. The
        // spannable is returned unchanged instead of failing.
        if (replaced == null) {
            Logger.AppLog.d(new RuntimeException("Spannable does not contain: " + regex + ". Unable to replace string."), null);
        }
        return spannable;
    }

    public static final SpannableString toSpannableString(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        return SpannableString.valueOf(charSequence);
    }
}
