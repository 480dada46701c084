/*
 * Line-height span that overrides a line's font metrics with a fixed height split around the
 * baseline, so the line it covers is exactly padding pixels tall whatever the font. chooseHeight
 * forwards the stored padding to the shared VerticalPadding helper.
 */
package ui.markdown;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalPaddingSpan implements LineHeightSpan, VerticalPadding {
    private final int padding;
    public static final Marker Companion = new Marker(null);

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fm, "fm");
        // The text offsets are ignored; for a padding of 16, top and ascent become -8 and bottom
        // and descent become 8.
        applyPadding(this.padding, fm);
    }

    public VerticalPaddingSpan(int padding) {
        this.padding = padding;
    }

    public void applyPadding(int padding, Paint.FontMetricsInt fm) {
        VerticalPadding.DefaultImpls.applyPadding(this, padding, fm);
    }

    public static final class Marker {
        private Marker() {
        }

        public Marker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
