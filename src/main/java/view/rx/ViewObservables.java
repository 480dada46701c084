package view.rx;

import android.view.View;

import ci.w_2;

import io.reactivex.Observable;

/**
 * Static entry points that delegate to the package-private factories; every returned Observable
 * emits w_2.a once per view event.
 */
public final class ViewObservables {
    public static final Observable<w_2> clicks(View $this$clicks) {
        return ViewClicksKt.clicks($this$clicks);
    }

    public static final Observable<w_2> longClicks(View $this$longClicks,
                                                    ni.a_2<Boolean> handled) {
        return ViewLongClicksKt.longClicks($this$longClicks, handled);
    }

    public static final Observable<w_2> detaches(View $this$detaches) {
        return ViewDetachesKt.detaches($this$detaches);
    }

    /**
     * Passes the mask through unchanged; bit 0 set replaces the given handler with a default one.
     */
    public static Observable longClicks$default(View view, ni.a_2 handled, int mask, Object marker) {
        return ViewLongClicksKt.longClicks$default(view, handled, mask, marker);
    }
}
