/*
 * Turns a View's window attach or detach callbacks into an Rx stream. Each subscription creates
 * its own AttachListener, which is both the listener added to the view and the Disposable given to
 * the observer; disposing it removes the listener on the main thread. Because listeners are added
 * rather than set, several subscriptions to the same view can be active together.
 */
package view.rx;

import android.view.View;
import android.view.View.OnAttachStateChangeListener;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding3.internal.Preconditions;

/**
 * Emits Unit.INSTANCE on each attach or each detach, chosen by attaching; it never completes on its own.
 */
final class ViewAttachObservable extends Observable<Unit> {
    private final View view;
    // true: emit on attach, false: emit on detach
    private final boolean attaching;

    public ViewAttachObservable(View view, boolean attaching) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.attaching = attaching;
    }

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // When Preconditions.checkMainThread returns false, no listener is registered and onSubscribe is not called
        // here.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        // onSubscribe comes before registering the listener so the observer holds the Disposable
        // before any callback can reach it, and a dispose during onSubscribe is seen by the
        // isDisposed checks.
        AttachListener listener = new AttachListener(this.view, this.attaching, observer);
        observer.onSubscribe(listener);
        this.view.addOnAttachStateChangeListener(listener);
    }

    /**
     * MainThreadDisposable runs onDispose at most once and posts it to the main thread when
     * disposed from elsewhere, so listener removal happens on the UI thread.
     */
    private static final class AttachListener extends MainThreadDisposable
                                              implements OnAttachStateChangeListener {
        private final View view;
        private final boolean attaching;
        private final Observer<? super Unit> observer;

        @Override
        public void onViewAttachedToWindow(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // The isDisposed check drops callbacks that arrive after dispose but before the posted
            // removal has run.
            if (this.attaching && !this.isDisposed()) {
                this.observer.onNext(Unit.INSTANCE);
            }

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            if (!this.attaching && !this.isDisposed()) {
                this.observer.onNext(Unit.INSTANCE);
            }

        }

        @Override
        protected void onDispose() {
            this.view.removeOnAttachStateChangeListener(this);
        }

        public AttachListener(View view, boolean attaching, Observer<? super Unit> observer) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            this.view = view;
            this.attaching = attaching;
            this.observer = observer;
        }
    }
}
