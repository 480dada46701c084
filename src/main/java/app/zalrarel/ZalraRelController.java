package app.zalrarel;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.fragments.DiffItemAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the click relay and hands that same relay to every adapter it creates, so all chip taps
 * reach one stream.
 */
public final class ZalraRelController extends DiffItemAdapter {

    private List<PickerItem> chips = new ArrayList<>();
    private final b3.c_2<PickerItem> clickRelay;

    public ZalraRelController() {
        super();

        b3.c_2<PickerItem> create = b3.c_2.e();
        Intrinsics.checkNotNullExpressionValue(create, "create()");

        this.clickRelay = create;
    }

    public final void populateAdapter() {
        // Each call registers a new ZalraRelAdapter around the same relay.
        a.c(new ZalraRelAdapter(clickRelay));
    }

    public final b3.c_2<PickerItem> getClickRelay() {
        return clickRelay;
    }
}
