/*
 * Turns long presses on a row into the given LongPressEvent, which is pushed into the binder's
 * observable.
 */
package app.inbox.binders;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.inbox.events.LongPressEvent;
import app.inbox.holders.DisposableRowView;
import view.rx.ViewObservables;

public interface LongClickBinder extends ObservableProvider<LongPressEvent> {

    final class DefaultImpls {

        public static void bindLongClick(LongClickBinder binder, DisposableRowView viewHolder, LongPressEvent longClickUiEvent) {
            // The holder's third disposable slot holds the previous subscription. Disposing it
            // first keeps a recycled row from emitting an older row's event alongside the new one.
            Disposable disposable = viewHolder.getDisposable3();
            if (disposable != null) {
                disposable.dispose();
            }
            viewHolder.getRootView().setClickable(true);
            Observable observable = ViewObservables.longClicks$default(viewHolder.getRootView(), null, 1, null);
            viewHolder.setDisposable3(observable.subscribe(o -> binder.getObservable().accept(longClickUiEvent)));
        }
    }
}
