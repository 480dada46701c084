/*
 * Search presenter for the recipient picker: each fetch event becomes a conversation search, and
 * each result list is mapped to picker items.
 */
package app.chat.picker;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import picker.model.PickerFetchUiEvent;

import app.picker3.DiffItemsPresenter;

import app.sync.SyncManager;
import kotlin.jvm.functions.Function1;

public final class ChatRecipientSearchPresenter extends DiffItemsPresenter {
    public ChatRecipientSearchPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }

    /**
     * Applies the mapper and casts its result to List for the Flowable map.
     */
    private static final List buildItems$lambda$4$lambda$3(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (List) tmp0.invoke(value);
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        Intrinsics.checkNotNullParameter(pickerFetchUiEvent, "pickerFetchUiEvent");
        // Passes the query, whether this is a new search, and the fixed string "allConversations"
        // as the third argument to the data manager.
        Flowable conversationsFlowable = getDataManager().searchConversations(pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery(), "allConversations");
        Function1 function1 = PickerItemMapper.INSTANCE;
        // Each emitted conversation list is converted separately, so every new search result
        // yields a fresh item list.
        Flowable itemsFlowable = conversationsFlowable.map(value -> buildItems$lambda$4$lambda$3(function1, value));
        Intrinsics.checkNotNullExpressionValue(itemsFlowable, "dataManager.searchMessag\u2026{ PickerItem.from(it) } }");
        return itemsFlowable;
    }
}
