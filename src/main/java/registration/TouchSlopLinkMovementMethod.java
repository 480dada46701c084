/*
 * Link movement method that counts a touch as hitting a link when any ClickableSpan lies within
 * touchSlop offsets of the touched character, not only directly under it. On press it selects the
 * first matching span, on release it clicks that span, and in both cases it consumes the event.
 * Other actions, and touches with no link nearby, go to LinkMovementMethod after the selection is
 * removed.
 */
package registration;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.tint.ViewExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TouchSlopLinkMovementMethod extends LinkMovementMethod {
	private final int touchSlop;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		Integer eventAction = null;
		if (event != null) {
			eventAction = event.getAction();
		}

		// Actions 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP; only these two go through the
		// slop search.
		if ((eventAction == null || 1 != eventAction) && (eventAction == null || eventAction != 0)) {
			return super.onTouchEvent(widget, buffer, event);
		} else {
			// Converts to layout coordinates by removing padding and adding scroll. For example, a
			// touch at y=50 with top padding 10 and scroll 200 lands at layout y 240.
			float x = event.getX() - (widget != null ? widget.getTotalPaddingLeft() : 0);
			float y = event.getY() - (widget != null ? widget.getTotalPaddingTop() : 0);
			x += widget != null ? widget.getScrollX() : 0;
			y += widget != null ? widget.getScrollY() : 0;
			Layout layout = widget != null ? widget.getLayout() : null;
			Number lineNumber = layout != null ? layout.getLineForVertical((int) y) : null;
			int off = 0;
			if (lineNumber != null) {
				int line = lineNumber.intValue();
				off = layout.getOffsetForHorizontal(line, x);
			}

			// Look for links within the touch slop around the touched offset
			int first = off - this.touchSlop;
			// For example, offset 20 with a slop of 4 searches the span range 16 to 24.
			int last = off + this.touchSlop;
			if (buffer != null) {
				ClickableSpan[] links = buffer.getSpans(first, last, ClickableSpan.class);
				if (links != null && links.length != 0) {
					if (eventAction.intValue() == 1 && widget != null) {
						// When several spans fall in the range, only the first one returned is
						// used.
						ClickableSpan link = links[0];
						if (link != null) {
							link.onClick(widget);
						}
					} else if (eventAction == 0) {
						Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
					}

					return true;
				}
				Selection.removeSelection(buffer);
			}
			return super.onTouchEvent(widget, buffer, event);
		}
	}

	public TouchSlopLinkMovementMethod(int touchSlop) {
		super();
		this.touchSlop = touchSlop;
	}

	/**
	 * A touch slop of dpToPx(4), as the marker constructor gives when touchSlop is left out.
	 */
	public TouchSlopLinkMovementMethod() {
		this(0, 1, null);
	}

	public TouchSlopLinkMovementMethod(int touchSlop, int defaultsMask, DefaultConstructorMarker marker) {
		// Bit 0 of defaultsMask marks touchSlop as omitted, and in that case dpToPx(4) is passed
		// on instead of the given value.
		this((defaultsMask & 1) != 0 ? ViewExtensionsKt.dpToPx(4) : touchSlop);
	}
}
