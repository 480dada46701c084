/*
 * Creates an Observable that emits whenever the view detaches from its window, by passing false as
 * attaching.
 */
package view.rx;

import android.view.View;

import kotlin.Unit;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

final class ViewDetachesKt {
    public static final Observable<Unit> detaches(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$detaches");
        return new ViewAttachObservable(view, false);
    }
}
