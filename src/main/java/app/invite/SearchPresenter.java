/*
 * Supplies the picker's items for the add-member search. For each fetch event it queries
 * SyncManager within the group when a group id is set, or across the whole directory otherwise,
 * passing the conversation id either way. It then maps the returned contacts to picker items. Both
 * ids must be set before the first fetch, as InviteMemberFragment does.
 */
package app.invite;

import app.picker3.DiffItemsPresenter;
import app.sync.SyncManager;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import io.reactivex.Flowable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import picker.model.PickerFetchUiEvent;

import java.util.List;

/**
 * Presenter for building the picker items on the add member search screen.
 */
public final class SearchPresenter extends DiffItemsPresenter {
    private String conversationId;
    private String groupId;

    private final Lazy lazyString;

    public SearchPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        lazyString = LazyKt.lazy(new LazyStringInitializer(dataManager));
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        Intrinsics.checkNotNullParameter(pickerFetchUiEvent, "pickerFetchUiEvent");
        Flowable flowable;
        // Example: groupId "g1" calls searchContacts(query, conversationId, "g1", isNewQuery),
        // while a null groupId calls searchDirectory(query, conversationId, isNewQuery).
        if (groupId != null) {
            flowable = getDataManager().searchContacts(
                    pickerFetchUiEvent.getQuery(),
                    conversationId,
                    groupId,
                    pickerFetchUiEvent.isNewQuery()
            );
        } else {
            flowable = getDataManager().searchDirectory(
                    pickerFetchUiEvent.getQuery(),
                    conversationId,
                    pickerFetchUiEvent.isNewQuery()
            );
        }
        Function1 mapper = PickerItemMapper.INSTANCE;
        // Each emitted contact list is replaced by its picker items, which turns the stream into
        // one of List<DiffItem>.
        Flowable mapped = flowable.map(items -> (List) mapper.invoke(items));
        Intrinsics.checkNotNullExpressionValue(mapped, "if (groupId != null) {\n \u2026{ PickerItem.from(it) } }");
        return mapped;
    }

    public final void setConversationId(String conversationId) {
        // Plain setter; the value is read on the next buildItems call and does not change a search
        // already built.
        this.conversationId = conversationId;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
