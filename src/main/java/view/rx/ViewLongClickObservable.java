package view.rx;

import android.view.View;
import android.view.View.OnLongClickListener;

import ci.w_2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import app.collections.l_2;

/**
 * Emits w_2.a on long clicks that handled accepts. Only one subscription per view is active, since
 * setting a long-click listener replaces the previous one.
 */
final class ViewLongClickObservable extends Observable<w_2> {
    private final View view;
    private final ni.a_2<Boolean> handled;

    public ViewLongClickObservable(View view, ni.a_2<Boolean> handled) {
        super();
        l_2.g(view, "view");
        l_2.g(handled, "handled");
        this.view = view;
        this.handled = handled;
    }

    @Override
    protected void subscribeActual(Observer<? super w_2> observer) {
        l_2.g(observer, "observer");
        if (!w2.b_2.a(observer)) {
            return;
        }

        LongClickListener listener = new LongClickListener(
                this.view, this.handled, observer
        );
        observer.onSubscribe(listener);
        this.view.setOnLongClickListener(listener);
    }

    private static final class LongClickListener extends MainThreadDisposable
                                             implements OnLongClickListener {
        private final View view;
        private final ni.a_2<Boolean> handled;
        private final Observer<? super w_2> observer;

        @Override
        public boolean onLongClick(View v) {
            l_2.g(v, "v");
            boolean consumed = false;
            if (!this.isDisposed()) {
                try {
                    // handled is evaluated on every long click, so its answer can change between
                    // clicks.
                    if (this.handled.a().booleanValue()) {
                        this.observer.onNext(w_2.a);
                        consumed = true;
                    }
                } catch (Exception e) {
                    this.observer.onError(e);
                    this.dispose();
                }
            }

            return consumed;
        }

        @Override
        protected void onDispose() {
            // Clears the view's long-click listener, even one set after this subscription.
            this.view.setOnLongClickListener(null);
        }

        public LongClickListener(
                View view, ni.a_2<Boolean> handled,
                Observer<? super w_2> observer) {
            super();
            l_2.g(view, "view");
            l_2.g(handled, "handled");
            l_2.g(observer, "observer");
            this.view = view;
            this.handled = handled;
            this.observer = observer;
        }
    }
}
