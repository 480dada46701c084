/*
 * Component contract through which a generated component fills a BottomBanner's injected fields.
 */
package com.welleno.android.ui.base.bottombanner;

public interface BottomBannerComponent {
    void injectBanner(BottomBanner bottomBanner);
}
