package view.rx;

import android.view.View;
import android.view.View.OnClickListener;

import ci.w_2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import app.collections.l_2;

/**
 * Emits w_2.a on each click. A view holds one click listener, so a later subscription replaces an
 * earlier one.
 */
final class ViewClickObservable extends Observable<w_2> {
    private final View view;

    public ViewClickObservable(View view) {
        super();
        l_2.g(view, "view");
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super w_2> observer) {
        l_2.g(observer, "observer");
        if (!w2.b_2.a(observer)) {
            return;
        }

        ClickListener listener = new ClickListener(this.view, observer);
        // onSubscribe runs before the listener is set, so the observer can dispose before any
        // click arrives.
        observer.onSubscribe(listener);
        this.view.setOnClickListener(listener);
    }

    private static final class ClickListener extends MainThreadDisposable
                                         implements OnClickListener {
        private final View view;
        private final Observer<? super w_2> observer;

        @Override
        public void onClick(View v) {
            l_2.g(v, "v");
            if (!this.isDisposed()) {
                this.observer.onNext(w_2.a);
            }

        }

        @Override
        protected void onDispose() {
            // Clears whatever click listener the view has at disposal, even one set after this
            // subscription.
            this.view.setOnClickListener(null);
        }

        public ClickListener(View view, Observer<? super w_2> observer) {
            super();
            l_2.g(view, "view");
            l_2.g(observer, "observer");
            this.view = view;
            this.observer = observer;
        }
    }
}
