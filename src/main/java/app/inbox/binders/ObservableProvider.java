package app.inbox.binders;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * Supplies the relay a binder sends its row's events to.
 */
public interface ObservableProvider<T> {
    PublishRelay<T> getObservable();
}
