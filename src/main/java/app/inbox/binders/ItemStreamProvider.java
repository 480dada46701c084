package app.inbox.binders;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * Supplies the relay a binder sends its row's item (or event) to when the row is tapped.
 */
public interface ItemStreamProvider<T> {
    PublishRelay<T> getStream();
}
