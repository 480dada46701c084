package app.groups.members;

import app.function.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

import app.groups.events.MembersUiEvent;

/**
 * Supplies the key the sync flow compares between consecutive events. The boxed Integer is
 * compared by equals, not identity.
 */
final class SyncEventCodeMapper extends Lambda implements Function1<MembersUiEvent, Integer> {
    public static final SyncEventCodeMapper INSTANCE = new SyncEventCodeMapper();

    @Override
    public final Integer invoke(MembersUiEvent membersUiEvent) {
        Intrinsics.f(membersUiEvent, "event");
        return membersUiEvent.getEventCode();
    }

    SyncEventCodeMapper() {
        super(1);
    }
}
