package app.chat.picker;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import io.reactivex.Flowable;

import java.util.List;

import app.collections.l_2;

import picker.model.PickerFetchUiEvent;

import app.picker3.DiffItemsPresenter;

import app.sync.SyncManager;

public final class ChatRecipientSearchPresenter extends DiffItemsPresenter {
    public ChatRecipientSearchPresenter(SyncManager dataManager) {
        l_2.f(dataManager, "dataManager");
        super(dataManager);
    }

    /**
     * Adapter that runs the mapper on a value and casts the result to List without checking.
     */
    private static final List buildItems$lambda$4$lambda$3(ni.l_2 tmp0, Object value) {
        l_2.f(tmp0, "$tmp0");
        return (List) tmp0.invoke(value);
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        l_2.f(pickerFetchUiEvent, "pickerFetchUiEvent");
        // Query and new-query flag come from the event. The last argument is a fixed string.
        Flowable conversationsFlowable = getDataManager().searchConversations(pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery(), "allConversations");
        ni.l_2 function1 = PickerItemMapper.INSTANCE;
        // The lambda hands each emitted value to PickerItemMapper, which turns a conversation list
        // into picker items.
        Flowable itemsFlowable = conversationsFlowable.Q(value -> buildItems$lambda$4$lambda$3(function1, value));
        l_2.e(itemsFlowable, "dataManager.searchMessag\u2026{ PickerItem.from(it) } }");
        return itemsFlowable;
    }
}
