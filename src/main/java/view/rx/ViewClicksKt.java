/*
 * Creates a click Observable for the view after checking that the view is not null.
 */
package view.rx;

import android.view.View;

import kotlin.Unit;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

final class ViewClicksKt {
    public static final Observable<Unit> clicks(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$clicks");
        return new ViewClickObservable(view);
    }
}
