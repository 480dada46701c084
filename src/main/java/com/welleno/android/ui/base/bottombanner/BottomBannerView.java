/*
 * Display side of the banner; it receives each new model on the main thread.
 */
package com.welleno.android.ui.base.bottombanner;

import com.welleno.android.ui.base.BaseView;

public interface BottomBannerView extends BaseView {
    void showBanner(BottomBannerUiModel bottomBannerUiModel);
}
