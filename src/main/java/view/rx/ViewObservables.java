package view.rx;

import android.view.View;

import kotlin.Unit;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function0;

/**
 * Static entry points that delegate to the package-private factories; every returned Observable
 * emits Unit.INSTANCE once per view event.
 */
public final class ViewObservables {
    public static final Observable<Unit> clicks(View view) {
        return ViewClicksKt.clicks(view);
    }

    public static final Observable<Unit> longClicks(View view,
                                                    Function0<Boolean> handled) {
        return ViewLongClicksKt.longClicks(view, handled);
    }

    public static final Observable<Unit> detaches(View view) {
        return ViewDetachesKt.detaches(view);
    }

    /**
     * Passes the mask through unchanged; bit 0 set replaces the given handler with a default one.
     */
    public static Observable longClicks$default(View view, Function0 handled, int mask, Object marker) {
        return ViewLongClicksKt.longClicks$default(view, handled, mask, marker);
    }
}
