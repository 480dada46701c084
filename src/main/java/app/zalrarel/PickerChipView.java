/*
 * Mixin for a picker screen that shows the selected items as a horizontal row of chips. setupChips
 * either builds the row and mirrors the presenter's item stream into it, or hides the row when
 * chips are unsupported. setupAdapter registers the chip delegate, attaches the adapter and turns
 * chip taps into toggleItem calls. Subscriptions go into the implementer's disposables, so their
 * lifetime is the implementer's.
 */
package app.zalrarel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.binding.PickerFragmentBinding;
import logging.Logger;
import app.picker.PickerListState;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import kotlin.jvm.internal.Intrinsics;

public interface PickerChipView extends BindingHolder<PickerFragmentBinding> {
    CompositeDisposable getDisposables();

    PickerListState getPresenter();

    void setChipAdapter(PickerChipController adapter);

    boolean supportsChips();

    default void setupChips() {
        if (supportsChips()) {
            RecyclerView chipRecycler = getBinding().chipRecycler;
            Context context = getBinding().chipRecycler.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.chipRecycler.context");
            // Horizontal so the chips lay out in a single scrolling row.
            LinearLayoutManager layoutManager = new NonPredictiveAnimationLinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            chipRecycler.setLayoutManager(layoutManager);

            PickerChipController adapter = new PickerChipController();
            setChipAdapter(adapter);

            CompositeDisposable disposables = getDisposables();
            Observable itemsStream = getPresenter().getItemsStream();
            disposables.add(itemsStream.subscribe(items -> {
                List<PickerItem> list = (List<PickerItem>) items;
                // A copy: the state adds to the list it emitted before, which the differ would take as unchanged.
                adapter.setItems(new java.util.ArrayList<>(list));
                RecyclerView recycler = getBinding().chipRecycler;
                Intrinsics.checkNotNullExpressionValue(recycler, "binding.chipRecycler");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Example: an empty selection hides the row entirely, and a single item shows it.
                ViewExtensionsKt.setVisibleOrGone(recycler, !list.isEmpty());
            }));
        } else {
            Logger.app.debug("Not enabling chips for this picker.");
            RecyclerView chipRecycler = getBinding().chipRecycler;
            Intrinsics.checkNotNullExpressionValue(chipRecycler, "binding.chipRecycler");
            // Hidden as gone so the row takes no space.
            ViewExtensionsKt.setVisibleOrGone(chipRecycler, false);
        }
    }

    default void setupAdapter(PickerChipController adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Registers the chip delegate before the adapter is attached and can bind items.
        adapter.populateAdapter();

        getBinding().chipRecycler.setAdapter(adapter);

        CompositeDisposable disposables = getDisposables();
        disposables.add(adapter.getClickRelay().subscribe(pickerItem -> {
            PickerListState presenter = getPresenter();
            Intrinsics.checkNotNullExpressionValue(pickerItem, "it");
            // Tapping a chip toggles that item in the same presenter whose item stream setupChips
            // listens to.
            presenter.toggleItem(pickerItem);
        }));
    }
}
