package app.picker3;

import app.directory2.LoadingAdapter;
import app.fragments.DiffItemAdapter;
import app.picker.PickerListState;

import b3.c_2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import picker.model.AllItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Both relays are created once in the constructor, so subscribers obtained through the getters
 * stay valid across setupDelegates calls.
 */
public final class PickerListAdapter extends DiffItemAdapter {
    private final PickerListState pickerListState;
    private final c_2<PickerItem> onClickRelay;
    private final c_2<AllItem> itemToggleRelay;

    public PickerListAdapter(PickerListState pickerListState) { oi.l_2.f(pickerListState, "pickerListState");

        this.pickerListState = pickerListState;
        c_2<PickerItem> clickRelay = c_2.e();
        oi.l_2.e(clickRelay, "create()");
        this.onClickRelay = clickRelay;
        c_2<AllItem> toggleRelay = c_2.e();
        oi.l_2.e(toggleRelay, "create()");
        this.itemToggleRelay = toggleRelay;
    }

    /**
     * enabled becomes the PickerItemDelegate selection flag, and the fragment passes
     * allowRestricted here. The fragment passes no extra delegates, so only the built-in chain
     * applies there.
     */
    public final void setupDelegates(boolean multiSelect, boolean enabled, ni.a_2<ci.w_2> onClickClear, u2.c_2<List<DiffItem>>... delegates) {
        oi.l_2.f(onClickClear, "onClickClear");
        oi.l_2.f(delegates, "delegates");

        // Caller-supplied delegates are registered before the built-in ones
        Collection added = new ArrayList<>(delegates.length);
        for (u2.c_2<List<DiffItem>> delegate : delegates) {
            added.add(a.c(delegate));
        }
        a.c(new PickerItemDelegate(pickerListState, onClickRelay, multiSelect, enabled)).c(new ToggleItemDelegate(itemToggleRelay)).c(new ButtonItemDelegate(onClickClear)).c(new EmptyItemDelegate()).c(new LoadingAdapter());
    }

    public final c_2<PickerItem> getOnClickRelay() {
        return this.onClickRelay;
    }

    public final c_2<AllItem> getItemToggleRelay() {
        return this.itemToggleRelay;
    }
}
