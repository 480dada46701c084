/*
 * Turns a group mention event into a mention search. It splits the event's recipient items into
 * group ids and user recipients and hands both to SyncManager.searchMentions together with the
 * query and the explicit flag.
 */
package app.mention.suggestions;

import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.ui.conversation.reply.mention.MentionPresenter;

import kotlin.collections.CollectionsKt;

import app.conversation.reply.MentionUiEvent;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import java.util.List;

import kotlin.sequences.SequencesKt;

import app.sync.SyncManager;

public final class MentionSuggestionProvider extends MentionPresenter {
    private final SyncManager dataManager;

    public MentionSuggestionProvider(SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    @Override
    public Observable<List<Mention>> fetchMentions(MentionUiEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only GroupMentionUiEvent is handled; any other MentionUiEvent makes this cast throw
        // ClassCastException.
        MentionUiEvent.GroupMentionUiEvent groupEvent = (MentionUiEvent.GroupMentionUiEvent) event;
        // Group items are sent as a comma-separated id list, matching user items as recipients.
        String groupIds = SequencesKt.joinToString(SequencesKt.filter(CollectionsKt.asSequence((Iterable) groupEvent.getRecipientItems()), GroupIdFilter.INSTANCE), ",", "", "", -1, "...", PickerItemIdMapper.INSTANCE);
        // Keeps the "u-" items whose description contains the query and converts each to a
        // RecipientItem. For example, from ids g-1, u-2 and g-3 the join above gives "g-1,g-3",
        // and only u-2 is a candidate here.
        List recipients = SequencesKt.toMutableList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) groupEvent.getRecipientItems()), new UserMentionFilter(event)), PickerItemToRecipientMapper.INSTANCE));
        return this.dataManager.searchMentions(groupIds, recipients, event.getQuery(), event.isExplicit());
    }
}
