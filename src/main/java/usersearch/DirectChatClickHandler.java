/*
 * Row-click callback for contacts from the contact list: on each click it forwards the item's
 * direct chat id to the adapter's contact click relay, and does nothing when that id is null.
 */
package usersearch;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class DirectChatClickHandler extends Lambda implements Function1 {
    final DirectoryItem.ContactItem item;
    final ContactListAdapter adapter;

    DirectChatClickHandler(DirectoryItem.ContactItem item, ContactListAdapter adapter) {
        super(1);
        this.item = item;
        this.adapter = adapter;
    }

    public final void onDirectChat(Unit unit) {
        String directChatId = item.getDirectChatId();
        if (directChatId != null) {
            ContactListAdapter.getContactClickRelay(adapter).accept(directChatId);
        }
    }

    @Override
    public Object invoke(Object o) {
        // The click stream emits Unit, hence the cast, and Function1 needs a return value, so
        // Unit.INSTANCE is returned.
        onDirectChat((Unit) o);
        return Unit.INSTANCE;
    }
}
