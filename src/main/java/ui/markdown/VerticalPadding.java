package ui.markdown;

import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public interface VerticalPadding {
    public static final class DefaultImpls {
        public static void applyPadding(VerticalPadding receiver, int padding, Paint.FontMetricsInt fm) {
            Intrinsics.checkNotNullParameter(fm, "fm");
            // Integer division splits the padding around the baseline. For example, 9 gives 4
            // above and 5 below, keeping the full height.
            int halfPadding = padding / 2;
            fm.top = fm.ascent = -halfPadding;
            fm.bottom = fm.descent = padding - halfPadding;
        }

        /** The line takes the given height, split around the baseline the way applyPadding splits padding. */
        public static void applyToFontMetrics(VerticalPadding receiver, int lineHeight, Paint.FontMetricsInt fm) {
            applyPadding(receiver, lineHeight, fm);
        }
    }
}
