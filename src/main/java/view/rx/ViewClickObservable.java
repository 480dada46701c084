/*
 * Adapts a View's click callback into an Rx stream, with ClickListener serving as both the
 * OnClickListener and the observer's Disposable. Subscribing sets the listener on the main thread,
 * and disposing clears the view's click listener through MainThreadDisposable.
 */
package view.rx;

import android.view.View;
import android.view.View.OnClickListener;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding3.internal.Preconditions;

/**
 * Emits Unit.INSTANCE on each click. A view holds one click listener, so a later subscription replaces an
 * earlier one.
 */
final class ViewClickObservable extends Observable<Unit> {
    private final View view;

    public ViewClickObservable(View view) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // When checkMainThread returns false, nothing is set on the view and the method returns.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        ClickListener listener = new ClickListener(this.view, observer);
        // The observer receives the Disposable before the listener is set, so it can dispose
        // before any click is delivered.
        observer.onSubscribe(listener);
        this.view.setOnClickListener(listener);
    }

    private static final class ClickListener extends MainThreadDisposable
                                         implements OnClickListener {
        private final View view;
        private final Observer<? super Unit> observer;

        @Override
        public void onClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            if (!this.isDisposed()) {
                this.observer.onNext(Unit.INSTANCE);
            }

        }

        @Override
        protected void onDispose() {
            // Clears whatever click listener the view holds at dispose time by setting it to null.
            this.view.setOnClickListener(null);
        }

        public ClickListener(View view, Observer<? super Unit> observer) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            this.view = view;
            this.observer = observer;
        }
    }
}
