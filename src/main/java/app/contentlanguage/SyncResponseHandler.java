/*
 * Handles each sync response. When the first sync completes, it pushes a fetch event into the
 * contract's relay so the language list reloads, and it always returns an empty model for logging.
 */
package app.contentlanguage;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import events.LanguageEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncResponseHandler extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
    final ContentLanguageContract contract;

    SyncResponseHandler(ContentLanguageContract contractVar) {
        super(1);
        this.contract = contractVar;
    }

    @Override
    public UiModel<? extends Object> invoke(SyncResponse syncResponse) {
        /* If we started the sync load, reload. */
        InitialSyncState syncState = this.contract.getSyncState();
        // This holds only for the first response after SyncMapper set InProgress. The sequence is
        // NotStarted, then InProgress, then Complete here with one event pushed; a second response
        // finds Complete and pushes nothing.
        if (syncState == InitialSyncState.InProgress) {
            this.contract.setSyncState(InitialSyncState.Complete);
            PublishRelay<LanguageEvent> eventConsumer = this.contract.getEventConsumer();
            if (eventConsumer != null) {
                // The event enters the merged flow built in subscribeFetch and is fetched like any
                // other fetch event.
                eventConsumer.accept(new LanguageEvent(null, 1, null));
            }
        }
        // The empty model carries no error, so localLog records it as a successful sync.
        return UiModel.factory.empty();
    }
}
