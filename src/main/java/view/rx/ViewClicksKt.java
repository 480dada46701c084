package view.rx;

import android.view.View;

import ci.w_2;

import io.reactivex.Observable;

import app.collections.l_2;

final class ViewClicksKt {
    public static final Observable<w_2> clicks(View $this$clicks) {
        l_2.g($this$clicks, "$this$clicks");
        // Subscribing replaces any click listener already set on the view.
        return new ViewClickObservable($this$clicks);
    }
}
