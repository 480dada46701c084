/*
 * Adapter that shows mixed DiffItem lists in the picker through a set of delegates. It owns two
 * PublishRelays, one for picker item clicks and one for toggle items. Both are exposed through
 * getters so the hosting view can subscribe. The relays are passed to the delegates that emit into
 * them, so setupDelegates has to run before items are bound.
 */
package app.picker3;

import app.directory2.LoadingAdapter;
import app.fragments.DiffItemAdapter;
import app.picker.PickerListState;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import picker.model.AllItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PickerListAdapter extends DiffItemAdapter {
    private final PickerListState pickerListState;
    private final PublishRelay<PickerItem> onClickRelay;
    private final PublishRelay<AllItem> itemToggleRelay;

    /**
     * The relays are created once per adapter; being PublishRelays, they give subscribers only
     * events emitted after they subscribe.
     */
    public PickerListAdapter(PickerListState pickerListState) { Intrinsics.checkNotNullParameter(pickerListState, "pickerListState");

        this.pickerListState = pickerListState;
        PublishRelay<PickerItem> clickRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(clickRelay, "create()");
        this.onClickRelay = clickRelay;
        PublishRelay<AllItem> toggleRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(toggleRelay, "create()");
        this.itemToggleRelay = toggleRelay;
    }

    /**
     * Registers the delegates in a fixed order. The picker row delegate shares this adapter's
     * state and click relay, the toggle delegate shares the toggle relay, and the button delegate
     * runs onClickClear.
     */
    public final void setupDelegates(boolean multiSelect, boolean enabled, Function0<Unit> onClickClear, AdapterDelegate<List<DiffItem>>... delegates) {
        Intrinsics.checkNotNullParameter(onClickClear, "onClickClear");
        Intrinsics.checkNotNullParameter(delegates, "delegates");

        // Caller-supplied delegates are registered before the built-in ones
        Collection added = new ArrayList<>(delegates.length);
        for (AdapterDelegate<List<DiffItem>> delegate : delegates) {
            added.add(delegatesManager.addDelegate(delegate));
        }
        delegatesManager.addDelegate(new PickerItemDelegate(pickerListState, onClickRelay, multiSelect, enabled)).addDelegate(new ToggleItemDelegate(itemToggleRelay)).addDelegate(new ButtonItemDelegate(onClickClear)).addDelegate(new EmptyItemDelegate()).addDelegate(new LoadingAdapter());
    }

    /**
     * The fragment subscribes here to receive each clicked PickerItem.
     */
    public final PublishRelay<PickerItem> getOnClickRelay() {
        return this.onClickRelay;
    }

    /**
     * Emits the AllItem whenever a toggle row is used.
     */
    public final PublishRelay<AllItem> getItemToggleRelay() {
        return this.itemToggleRelay;
    }
}
