package app.mention.suggestions;

import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.ui.conversation.reply.mention.MentionPresenter;

import di.CollectionsKt;

import app.conversation.reply.MentionUiEvent;

import app.collections.Intrinsics;

import io.reactivex.Observable;

import java.util.List;

import sequences.SequencesKt;

import app.sync.SyncManager;

public final class MentionSuggestionProvider extends MentionPresenter {
    private final SyncManager dataManager;

    public MentionSuggestionProvider(SyncManager dataManager) {
        super();
        Intrinsics.f(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    @Override
    public Observable<List<Mention>> fetchMentions(MentionUiEvent event) {
        Intrinsics.f(event, "event");
        // Only group events are handled; any other MentionUiEvent subtype throws
        // ClassCastException here.
        MentionUiEvent.GroupMentionUiEvent groupEvent = (MentionUiEvent.GroupMentionUiEvent) event;
        // Group items are sent as a comma-separated id list, matching user items as recipients.
        String groupIds = SequencesKt.l(SequencesKt.i(CollectionsKt.H((Iterable) groupEvent.getRecipientItems()), GroupIdFilter.INSTANCE), ",", null, null, 0, null, PickerItemIdMapper.INSTANCE, 30, null);
        // Recipient items are read a second time: those accepted by UserMentionFilter for this
        // event become RecipientItems.
        List recipients = SequencesKt.q(SequencesKt.m(SequencesKt.i(CollectionsKt.H((Iterable) groupEvent.getRecipientItems()), new UserMentionFilter(event)), PickerItemToRecipientMapper.INSTANCE));
        // Both lists come from the same recipient items, so an item rejected by both filters is
        // sent in neither.
        return this.dataManager.searchMentions(groupIds, recipients, event.getQuery(), event.isExplicit());
    }
}
