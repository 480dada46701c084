package view.rx;

import android.view.View;

import ci.w_2;

import io.reactivex.Observable;

import app.collections.l_2;

final class ViewLongClicksKt {
    public static final Observable<w_2> longClicks(View $this$longClicks, ni.a_2<Boolean> handled) {
        l_2.g($this$longClicks, "$this$longClicks");
        l_2.g(handled, "handled");
        // handled is asked on every long click; the stream emits only when it returns true.
        return new ViewLongClickObservable($this$longClicks, handled);
    }

    // Bit 0 of the mask selects the default handler.
    public static Observable longClicks$default(View view, ni.a_2 handled, int mask, Object marker) {
        // marker is never read; with bit 0 clear the given handler is used as passed.
        return ViewObservables.longClicks(view, (mask & 1) != 0 ? w2.a_2.a : handled);
    }
}
