/*
 * Turns a picker fetch event into a stream of picker rows. buildItems asks the SyncManager to
 * search contacts with the event's query and new-query flag. It then maps every emitted contact
 * list through PickerItemMapper, so each emission becomes a list of PickerItem rows in the same
 * order.
 */
package app.chat;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.sync.SyncManager;

import app.picker3.DiffItemsPresenter;

import picker.model.PickerFetchUiEvent;

public final class PickerFetchPresenter extends DiffItemsPresenter {
    public PickerFetchPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }

    /**
     * Adapts the Kotlin Function1 to the map operator, casting its result to List.
     */
    private static final List buildItems$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (List) function1.invoke(obj);
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        Intrinsics.checkNotNullParameter(pickerFetchUiEvent, "pickerFetchUiEvent");
        // A query flagged as new and a follow-up query for the same text are passed through
        // separately to searchContacts.
        Flowable<List<DirectoryItem.ContactItem>> contacts = getDataManager().searchContacts(pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery());
        final Function1 pickerItemMapper = PickerItemMapper.INSTANCE;
        Flowable flowableQ = contacts.map(obj -> buildItems$lambda$0(pickerItemMapper, obj));
        Intrinsics.checkNotNullExpressionValue(flowableQ, "dataManager.searchCreate\u2026{ PickerItem.from(it) } }");
        return flowableQ;
    }
}
