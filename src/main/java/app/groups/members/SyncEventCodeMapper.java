/*
 * Reads the event code from a MembersUiEvent; the presenter keys distinctUntilChanged on it, so
 * back-to-back events with equal codes start only one sync.
 */
package app.groups.members;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.groups.events.MembersUiEvent;

final class SyncEventCodeMapper extends Lambda<Integer> implements Function1<MembersUiEvent, Integer> {
    public static final SyncEventCodeMapper INSTANCE = new SyncEventCodeMapper();

    @Override
    public final Integer invoke(MembersUiEvent membersUiEvent) {
        Intrinsics.checkNotNullParameter(membersUiEvent, "event");
        return membersUiEvent.getEventCode();
    }

    SyncEventCodeMapper() {
        super(1);
    }
}
