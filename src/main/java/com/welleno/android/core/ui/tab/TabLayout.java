/*
 * Material TabLayout that gives each tab passed to either addTab override a custom TabItemView
 * before the superclass adds it. The view shows the tab's text and is styled by the BrandingStyler
 * that TabLayoutBase injects during construction. Reading that service before injection throws.
 */
package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;

import app.branding.BrandingStyler;
import app.tint.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import resources.DimenRes;

public final class TabLayout extends TabLayoutBase {
    /**
     * Public so that TabLayoutMembers can assign it during injection.
     */
    public BrandingStyler brandingService;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final void decorateTab(Tab tab) {
        Context context = getContext();
        TabItemView view = new TabItemView(context, null);
        int margin = getContext().getResources().getDimensionPixelOffset(DimenRes.tabPadding);
        ViewExtensionsKt.updatePaddingRelativeDefaults(view, margin, null, null, margin, 6, null);
        // A tab with null text gets an empty label rather than the string "null".
        view.setText(tab.getText() == null ? "" : String.valueOf(tab.getText()));
        getBrandingService().styleTabItem(view);
        // The view is set before super.addTab runs, so the tab is added already carrying it.
        tab.setCustomView(view);
    }

    @Override
    public void addTab(Tab tab) {
        decorateTab(tab);
        super.addTab(tab);
    }

    public final void setBrandingService(BrandingStyler brandingStyler) {
        this.brandingService = brandingStyler;
    }

    @Override
    public void addTab(Tab tab, int position, boolean selected) {
        decorateTab(tab);
        super.addTab(tab, position, selected);
    }

    public final BrandingStyler getBrandingService() {
        BrandingStyler brandingStyler = brandingService;
        if (brandingStyler != null) {
            return brandingStyler;
        }
        // Throws when injection has not set the field; the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("brandingService");
        return null;
    }
}
