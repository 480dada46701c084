/*
 * Lets parts of the app pass objects to each other through one PublishRelay: post pushes an event
 * to the subscribers present at that moment, and ofType gives an Observable narrowed to one class.
 * Nothing is stored, so a subscriber only receives events posted after it subscribed. A relay has
 * no error or completion signal, so these streams never end by themselves.
 */
package app.sync;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class EventBus {
    /**
     * Shared by every poster and subscriber of this bus; PublishRelay delivers on the thread that
     * posts.
     */
    private final PublishRelay<Object> relay = PublishRelay.create();

    public final <T> Observable<T> ofType(final Class<T> eventClass) {
        Intrinsics.checkNotNullParameter(eventClass, "eventClass");
        // Class.isInstance lets subclasses and implementers through too; the map returns each
        // event unchanged, and the cast to T is unchecked at run time, so only the filter ensures
        // the type.
        Observable<T> observableMap = this.relay.filter(new Predicate() {
            @Override
            public final boolean test(Object obj) {
                return EventBus.ofType$lambda$2(eventClass, obj);
            }
        }).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return EventBus.ofType$lambda$3(obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(observableMap, "busRelay\n            .fi…p { event -> event as T }");
        return observableMap;
    }

    public static final boolean ofType$lambda$2(final Class eventClass, final Object it) {
        Intrinsics.checkNotNullParameter(eventClass, "$eventClass");
        Intrinsics.checkNotNullParameter(it, "it");
        return eventClass.isInstance(it);
    }

    public static final Object ofType$lambda$3(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event;
    }

    public final void post(Object event) {
        // A null event fails this check before it can reach the relay.
        Intrinsics.checkNotNullParameter(event, "event");
        this.relay.accept(event);
    }

    /** The other names callers use for post. */
    public final void send(Object event) {
        post(event);
    }

    public final void postEvent(Object event) {
        post(event);
    }

    public final void postSticky(Object event) {
        // No replay: a subscriber that arrives after this call never sees the event.
        post(event);
    }

    /** The session's name for post (ActionDispatcherView: getSession().onNext(action)). */
    public final void onNext(Object event) {
        post(event);
    }

    /** The other names callers use for ofType. */
    public final <T> Observable<T> observe(final Class<T> eventClass) {
        return ofType(eventClass);
    }

    public final <T> Observable<T> listen(final Class<T> eventClass) {
        return ofType(eventClass);
    }

    public final <T> Observable<T> observeEvents(final Class<T> eventClass) {
        return ofType(eventClass);
    }
}
