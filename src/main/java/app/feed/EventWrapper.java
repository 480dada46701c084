package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import refresh.RefreshEvent;

import tasks.TasksPresenterEvent;

/**
 * Maps each swipe emission (Unit) to a new RefreshEvent around the same stored sync event, so
 * every swipe requests the same sync.
 */
final class EventWrapper extends Lambda<RefreshEvent<TasksPresenterEvent.TasksSyncEvent>> implements Function1<Unit, RefreshEvent<TasksPresenterEvent.TasksSyncEvent>> {
    final TasksPresenterEvent.TasksSyncEvent event;

    @Override
    public final RefreshEvent<TasksPresenterEvent.TasksSyncEvent> invoke(Unit it) {
        Intrinsics.f(it, "it");
        return new RefreshEvent<>(event);
    }

    EventWrapper(TasksPresenterEvent.TasksSyncEvent tasksSyncEvent) {
        super(1);
        this.event = tasksSyncEvent;
    }
}
