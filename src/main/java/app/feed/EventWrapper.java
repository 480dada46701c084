/*
 * Maps each Unit it receives to a new RefreshEvent that wraps the one Sync event given at
 * construction; TasksFragment uses it to turn every swipe-to-refresh pull into a refresh event.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import refresh.RefreshEvent;

import app.feed.FeedEvent;

final class EventWrapper extends Lambda<RefreshEvent<FeedEvent.Sync>> implements Function1<Unit, RefreshEvent<FeedEvent.Sync>> {
    final FeedEvent.Sync event;

    @Override
    public final RefreshEvent<FeedEvent.Sync> invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A new RefreshEvent is built on every call, but each one wraps the same Sync instance,
        // whatever Unit arrives.
        return new RefreshEvent<>(event);
    }

    EventWrapper(FeedEvent.Sync tasksSyncEvent) {
        super(1);
        this.event = tasksSyncEvent;
    }
}
