/*
 * Builds long-click Observables from a caller's predicate, or, through the default helper, from
 * AlwaysTrue so every long click emits and is consumed.
 */
package view.rx;

import android.view.View;

import kotlin.Unit;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding3.internal.AlwaysTrue;
import kotlin.jvm.functions.Function0;

final class ViewLongClicksKt {
    public static final Observable<Unit> longClicks(View view, Function0<Boolean> handled) {
        Intrinsics.checkParameterIsNotNull(view, "$this$longClicks");
        Intrinsics.checkParameterIsNotNull(handled, "handled");
        return new ViewLongClickObservable(view, handled);
    }

    // Bit 0 of the mask selects the default handler.
    public static Observable longClicks$default(View view, Function0 handled, int mask, Object marker) {
        // The helper goes through ViewObservables.longClicks, which forwards back to longClicks
        // here; the marker is ignored.
        return ViewObservables.longClicks(view, (mask & 1) != 0 ? AlwaysTrue.INSTANCE : handled);
    }
}
