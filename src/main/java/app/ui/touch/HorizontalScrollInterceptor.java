/*
 * Builds a RecyclerView touch listener for a horizontal list nested inside another scrolling
 * parent. On each move it tells the parent not to intercept while the list can still scroll in the
 * drag direction, and allows interception otherwise. onInterceptTouchEvent always returns false,
 * so the RecyclerView itself still handles every gesture. Each create call returns a new listener
 * with its own startX.
 */
package app.ui.touch;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class HorizontalScrollInterceptor {
    public static final RecyclerView.OnItemTouchListener create() {
        return new RecyclerView.OnItemTouchListener() {
            // canScrollHorizontally treats a negative direction as toward the start and a positive
            // one as toward the end.
            private final int leftDirection = -1;
            private final int rightDirection = 1;
            private float startX;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(event, "event");
                // The action codes are MotionEvent constants: 0 is ACTION_DOWN, 1 ACTION_UP and 2
                // ACTION_MOVE. ACTION_CANCEL is not handled, so startX keeps its last value.
                switch (event.getAction()) {
                    case 0:
                        startX = event.getX();
                        Unit unit = Unit.INSTANCE;
                        break;
                    case 1:
                        startX = 0.0f;
                        Unit unit2 = Unit.INSTANCE;
                        break;
                    case 2:
                        // True when the finger moves left, which scrolls content toward the end.
                        // Down at x=300 and a move to 250 gives true, so canScrollHorizontally(1)
                        // is checked.
                        boolean movingRight = event.getX() < startX;
                        boolean interceptEvent = (movingRight && canScrollRight(recyclerView)) || (!movingRight && canScrollLeft(recyclerView));
                        // Recomputed on every move. Once the list reaches its edge in the drag
                        // direction, the parent is allowed to intercept the rest of the gesture.
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(interceptEvent);
                        Unit unit3 = Unit.INSTANCE;
                        break;
                }
                return false;
            }

            private final boolean canScrollLeft(RecyclerView recyclerView) {
                return recyclerView.canScrollHorizontally(leftDirection);
            }

            private final boolean canScrollRight(RecyclerView recyclerView) {
                return recyclerView.canScrollHorizontally(rightDirection);
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                Intrinsics.checkNotNullParameter(recyclerView, "rv");
                Intrinsics.checkNotNullParameter(event, "e");
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };
    }
}
