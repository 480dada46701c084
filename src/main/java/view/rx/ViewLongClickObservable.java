/*
 * Adapts a View's long-click callback into an Rx stream, gated by a handled predicate evaluated on
 * each long click. LongClickListener is both the view's OnLongClickListener and the observer's
 * Disposable; its return value tells the view whether the long click was consumed. A predicate
 * that throws ends the stream with onError and removes the listener.
 */
package view.rx;

import android.view.View;
import android.view.View.OnLongClickListener;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding3.internal.Preconditions;
import kotlin.jvm.functions.Function0;

/**
 * Emits Unit.INSTANCE on long clicks that handled accepts. Only one subscription per view is active, since
 * setting a long-click listener replaces the previous one.
 */
final class ViewLongClickObservable extends Observable<Unit> {
    private final View view;
    private final Function0<Boolean> handled;

    public ViewLongClickObservable(View view, Function0<Boolean> handled) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(handled, "handled");
        this.view = view;
        this.handled = handled;
    }

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        LongClickListener listener = new LongClickListener(
                this.view, this.handled, observer
        );
        // onSubscribe precedes setOnLongClickListener so that a dispose during onSubscribe is
        // honored before any long click is delivered.
        observer.onSubscribe(listener);
        this.view.setOnLongClickListener(listener);
    }

    private static final class LongClickListener extends MainThreadDisposable
                                             implements OnLongClickListener {
        private final View view;
        private final Function0<Boolean> handled;
        private final Observer<? super Unit> observer;

        @Override
        public boolean onLongClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Stays false when disposed, when handled returns false or when it throws, letting the
            // view run its other long-press handling such as context menus.
            boolean consumed = false;
            if (!this.isDisposed()) {
                try {
                    // The predicate runs before onNext, so returning false both suppresses the
                    // emission and leaves the event unconsumed.
                    if (this.handled.invoke().booleanValue()) {
                        this.observer.onNext(Unit.INSTANCE);
                        consumed = true;
                    }
                } catch (Exception e) {
                    this.observer.onError(e);
                    // Disposing after onError removes the listener, so no further long clicks
                    // reach an observer that has already terminated.
                    this.dispose();
                }
            }

            return consumed;
        }

        @Override
        protected void onDispose() {
            this.view.setOnLongClickListener(null);
        }

        public LongClickListener(
                View view, Function0<Boolean> handled,
                Observer<? super Unit> observer) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(handled, "handled");
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            this.view = view;
            this.handled = handled;
            this.observer = observer;
        }
    }
}
