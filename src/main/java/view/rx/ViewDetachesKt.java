package view.rx;

import android.view.View;

import ci.w_2;

import io.reactivex.Observable;

import app.collections.l_2;

final class ViewDetachesKt {
    public static final Observable<w_2> detaches(View $this$detaches) {
        l_2.g($this$detaches, "$this$detaches");
        // false makes this observable emit on detach, not on attach.
        return new ViewAttachObservable($this$detaches, false);
    }
}
