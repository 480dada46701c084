/*
 * Static setters that write injected dependencies into BaseFragment fields: BrandingStyler into
 * brandingService and SyncManager into dataManager. injectActivityNavigator stores a ConfigManager
 * in configManager, injectSessionStore a MarkdownRenderer in markdownProvider, and
 * injectRemoteConfig an EventBus in rxEventBus.
 */
package com.welleno.android.ui.base;

import app.branding.BrandingStyler;
import ui.markdown.MarkdownRenderer;
import app.sync.ConfigManager;
import app.sync.EventBus;
import app.sync.SyncManager;

public final class ViewMembersInjector {
    public static void injectBrandingService(BaseFragment baseFragment, BrandingStyler _brandingService) {
        baseFragment.brandingService = _brandingService;
    }

    public static void injectActivityNavigator(BaseFragment baseFragment, ConfigManager _configManager) {
        baseFragment.configManager = _configManager;
    }

    public static void injectDataManager(BaseFragment baseFragment, SyncManager _dataManager) {
        baseFragment.dataManager = _dataManager;
    }

    public static void injectSessionStore(BaseFragment baseFragment, MarkdownRenderer _markdownProvider) {
        baseFragment.markdownProvider = _markdownProvider;
    }

    public static void injectRemoteConfig(BaseFragment baseFragment, EventBus _rxEventBus) {
        baseFragment.rxEventBus = _rxEventBus;
    }
}
