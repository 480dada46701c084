/*
 * Shows GIF search rows in a list by handing each item to a registered delegate that accepts it.
 * The four delegates cover a result, the empty state, a loading row and a failure row. Only the
 * result delegate gets the click relay, branding styler and event bus.
 */
package sybeza;

import app.branding.BrandingStyler;
import app.fragments.DiffItemAdapter;
import app.sync.EventBus;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.GifItem;
import sellabex.GifEmptyAdapter;
import sellabex.GifFailedAdapter;
import sellabex.GifLoadingAdapter;
import sellabex.GifResultAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class GifSearchAdapter extends DiffItemAdapter {

    /**
     * Registers the result, empty, loading and failed adapters. These cover the GifItem kinds the
     * presenter sends: result lists and single Loading or Failed placeholders.
     */
    public GifSearchAdapter(PublishRelay<GifItem.Gif> gifClickedRelay, BrandingStyler brandingService, EventBus rxEventBus) {
        super();
        // These checks fail at construction when an argument is null, not later when the result
        // delegate uses it.
        Intrinsics.checkNotNullParameter(gifClickedRelay, "gifClickedRelay");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        // The order of registration sets each delegate's view type and the order in which
        // delegates are asked to claim an item.
        delegatesManager.addDelegate((AdapterDelegate)(new GifResultAdapter(gifClickedRelay, brandingService, rxEventBus)))
                .addDelegate((AdapterDelegate)(new GifEmptyAdapter()))
                .addDelegate((AdapterDelegate)(new GifLoadingAdapter()))
                .addDelegate((AdapterDelegate)(new GifFailedAdapter()));
    }
}
