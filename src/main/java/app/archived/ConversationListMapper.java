/*
 * Function applied to each archived-items emission; it returns the same list object retyped from
 * conversations to InboxItem.
 */
package app.archived;

import com.welleno.android.core.data.model.ui.InboxItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConversationListMapper extends Lambda implements Function1 {

    public static final ConversationListMapper INSTANCE = new ConversationListMapper();

    ConversationListMapper() {
        super(1);
    }

    public final List<InboxItem> invoke(List<InboxItem.Conversation> list) {
        // The unchecked cast succeeds at runtime because generics are erased.
        return (List<InboxItem>) (List) list;
    }

    @Override
    public Object invoke(Object o) {
        // A non-List argument throws ClassCastException here.
        return invoke((List) o);
    }
}
