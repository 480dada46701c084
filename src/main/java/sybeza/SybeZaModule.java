package sybeza;

import app.branding.BrandingStyler;
import app.fragments.DiffItemAdapter;
import app.sync.EventBus;
import b3.c_2;
import com.welleno.android.core.data.model.ui.GifItem;
import sellabex.GifEmptyAdapter;
import sellabex.GifFailedAdapter;
import sellabex.GifLoadingAdapter;
import sellabex.GifResultAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SybeZaModule extends DiffItemAdapter {

    /**
     * Registers the result, empty, loading and failed adapters. These cover the GifItem kinds the
     * presenter sends: result lists and single Loading or Failed placeholders.
     */
    public SybeZaModule(c_2<GifItem.Gif> gifClickedRelay, BrandingStyler brandingService, EventBus rxEventBus) {
        super();
        Intrinsics.f(gifClickedRelay, "gifClickedRelay");
        Intrinsics.f(brandingService, "brandingService");
        Intrinsics.f(rxEventBus, "rxEventBus");
        Adapters.add((GifResultAdapter)(new GifResultAdapter(gifClickedRelay, brandingService, rxEventBus)))
                .add((GifEmptyAdapter)(new GifEmptyAdapter()))
                .add((GifLoadingAdapter)(new GifLoadingAdapter()))
                .add((GifFailedAdapter)(new GifFailedAdapter()));
    }
}
