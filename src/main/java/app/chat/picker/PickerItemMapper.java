package app.chat.picker;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.conversation.Conversation;

import di.o_2;

import java.util.ArrayList;
import java.util.List;

import app.function.l_2;

import app.collections.m_2;

/**
 * Stateless singleton. It emits one picker item per conversation in input order, and an empty list
 * gives an empty list.
 */
final class PickerItemMapper extends m_2 implements l_2 {
    public static final PickerItemMapper INSTANCE = new PickerItemMapper();

    PickerItemMapper() {
        super(1);
    }

    public final List<DiffItem> invoke(List<Conversation> it) {
        oi.l_2.f(it, "it");
        Iterable<Conversation> iterable = it;
        ArrayList<DiffItem> arrayList = new ArrayList<>(o_2.u(iterable, 10));
        for (Conversation item : iterable) {
            arrayList.add(PickerItem.Companion.from(item));
        }
        return arrayList;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
