/*
 * Function that forwards each model from the presenter's relay to the bound view's showBanner.
 * invoke casts its argument to BottomBannerUiModel and returns Unit.
 */
package com.welleno.android.ui.base.bottombanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewUpdater extends Lambda implements Function1 {
    final BottomBannerView view;

    ViewUpdater(BottomBannerView view) {
        super(1);
        this.view = view;
    }

    public final void accept(BottomBannerUiModel uiModel) {
        BottomBannerView bottomBannerView = view;
        // Throws if the emitted model is null.
        Intrinsics.checkNotNullExpressionValue(uiModel, "it");
        bottomBannerView.showBanner(uiModel);
    }

    @Override
    public Object invoke(Object object) {
        accept((BottomBannerUiModel) object);
        return Unit.INSTANCE;
    }
}
