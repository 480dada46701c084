/*
 * Adapter for the chip row that owns one click relay shared by its chip delegate. Callers
 * subscribe to getClickRelay to learn which chip was tapped. populateAdapter registers that
 * delegate, and PickerChipView's setupAdapter calls it before attaching the adapter to the
 * recycler.
 */
package app.zalrarel;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.fragments.DiffItemAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;

public final class PickerChipController extends DiffItemAdapter {

    private List<PickerItem> chips = new ArrayList<>();
    private final PublishRelay<PickerItem> clickRelay;

    public PickerChipController() {
        super();

        // A PublishRelay keeps no past clicks; subscribers see only taps made after they
        // subscribe.
        PublishRelay<PickerItem> create = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");

        this.clickRelay = create;
    }

    public final void populateAdapter() {
        // Each call registers a new PickerChipAdapter around the same relay.
        delegatesManager.addDelegate(new PickerChipAdapter(clickRelay));
    }

    public final PublishRelay<PickerItem> getClickRelay() {
        return clickRelay;
    }
}
