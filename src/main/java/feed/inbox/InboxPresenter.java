/*
 * Supplies the inbox list and its refreshes from SyncManager. Each list the manager emits passes
 * through insertHeaders, which puts an archived-button entry first and adds section headers
 * between important and other conversations. loadForEvent and getSyncResponses forward to the
 * manager's refresh and sync calls.
 */
package feed.inbox;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.SyncResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.sync.SyncManager;
import app.sync2.ConversationRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import refresh.RefreshEvent;

public class InboxPresenter extends app.inbox.InboxPresenter {
    private final SyncManager dataManager;

    public InboxPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * E.g. [A important, B not] gives [button, Important, A, Other chats, B], while [B not, A
     * important] gives [button, B, Important, A].
     */
    private List<InboxItem> insertHeaders(List<? extends InboxItem> conversations) {
        List<InboxItem> items = new ArrayList<>();
        boolean importantHeaderAdded = false;
        boolean otherHeaderAdded = false;
        // Index 0 of the result is always the archived button, even for an empty input.
        items.add(new InboxItem.ArchivedButton());
        for (InboxItem conversation : conversations) {
            if (conversation instanceof InboxItem.Conversation) {
                // areEqual against TRUE means a null importance counts as neither; the important
                // header goes in once, before the first important conversation.
                if (!importantHeaderAdded && Intrinsics.areEqual(((InboxItem.Conversation)conversation).isImportant(), Boolean.TRUE)) {
                    // Each header has its own fixed id; the important header has no divider and
                    // the other-chats header has one.
                    items.add(new InboxItem.Header(1004L, R.string.important, false));
                    importantHeaderAdded = true;
                } else if (!otherHeaderAdded && importantHeaderAdded && Intrinsics.areEqual(((InboxItem.Conversation)conversation).isImportant(), Boolean.FALSE)) {
                    items.add(new InboxItem.Header(1008L, R.string.other_chats, true));
                    otherHeaderAdded = true;
                }
            }

            // Every input item is kept in order, including items that are not conversations.
            items.add(conversation);
        }

        return items;
    }

    @Override
    public Flowable<List<InboxItem>> getConversationsFlow() {
        // The mapping runs on each list the manager emits.
        Flowable var10000 = this.getDataManager().getInboxItems().map(new Function<List<InboxItem.Conversation>, List<InboxItem>>() {
            @Override
            public List<InboxItem> apply(List<InboxItem.Conversation> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return InboxPresenter.addHeaders(InboxPresenter.this, it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(var10000, "override fun getConversa\u2026 { addHeaders(it) }\n    }");
        return var10000;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public Observable<SyncResponse> getSyncResponses() {
        return this.getDataManager().syncConversationsWithSuccess();
    }

    @Override
    public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The event's contents are not used; the refresh runs with both flags true and only its
        // first emission is kept, or nothing if it completes empty.
        Flowable var10000 = ConversationRepository.DefaultImpls.refreshConversations(this.getDataManager(), true, true).firstElement().toFlowable();
        Intrinsics.checkNotNullExpressionValue(var10000, "dataManager.refreshConve\u2026            .toFlowable()");
        return var10000;
    }

    public static final List addHeaders(InboxPresenter this$0, List it) {
        return this$0.insertHeaders(it);
    }
}
