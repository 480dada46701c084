package view.rx;

import android.view.View;
import android.view.View.OnAttachStateChangeListener;

import ci.w_2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import app.collections.l_2;

/**
 * Emits w_2.a on each attach or each detach, chosen by attaching; it never completes on its own.
 */
final class ViewAttachObservable extends Observable<w_2> {
    private final View view;
    // true: emit on attach, false: emit on detach
    private final boolean attaching;

    public ViewAttachObservable(View view, boolean attaching) {
        super();
        l_2.g(view, "view");
        this.view = view;
        this.attaching = attaching;
    }

    @Override
    protected void subscribeActual(Observer<? super w_2> observer) {
        l_2.g(observer, "observer");
        // When w2.b_2.a returns false, no listener is registered and onSubscribe is not called
        // here.
        if (!w2.b_2.a(observer)) {
            return;
        }

        AttachListener listener = new AttachListener(this.view, this.attaching, observer);
        // onSubscribe comes before registering, so the observer holds the disposable before any
        // event can reach it.
        observer.onSubscribe(listener);
        this.view.addOnAttachStateChangeListener(listener);
    }

    /**
     * Disposal removes only this listener, so other attach listeners on the view keep working.
     */
    private static final class AttachListener extends MainThreadDisposable
                                              implements OnAttachStateChangeListener {
        private final View view;
        private final boolean attaching;
        private final Observer<? super w_2> observer;

        @Override
        public void onViewAttachedToWindow(View v) {
            l_2.g(v, "v");
            // The isDisposed check drops events that arrive after disposal but before removal.
            if (this.attaching && !this.isDisposed()) {
                this.observer.onNext(w_2.a);
            }

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            l_2.g(v, "v");
            if (!this.attaching && !this.isDisposed()) {
                this.observer.onNext(w_2.a);
            }

        }

        @Override
        protected void onDispose() {
            this.view.removeOnAttachStateChangeListener(this);
        }

        public AttachListener(View view, boolean attaching, Observer<? super w_2> observer) {
            super();
            l_2.g(view, "view");
            l_2.g(observer, "observer");
            this.view = view;
            this.attaching = attaching;
            this.observer = observer;
        }
    }
}
