/*
 * Static setters that each copy one dependency into a BaseActivity field. Method names do not
 * follow the types they take: injectAnalytics stores a ServiceFactory in apiService, and
 * injectActivityNavigator stores NavigationContracts in contracts. injectSessionStore stores a
 * MarkdownRenderer in markdownProvider, injectRemoteConfig an EventBus in rxEventBus, and
 * injectFeatureFlags a MessageUploader in tokenProvider.
 */
package com.welleno.android.ui.base;

import app.branding.BrandingStyler;
import launcher.NavigationContracts;
import ui.markdown.MarkdownRenderer;
import app.network.ServiceFactory;
import app.sync.EventBus;
import upload2.MessageUploader;

public final class ActivityMembersInjector {
    public static void injectAnalytics(BaseActivity baseActivity, ServiceFactory _analytics) {
        baseActivity.apiService = _analytics;
    }

    public static void injectBrandingService(BaseActivity baseActivity, BrandingStyler _brandingService) {
        baseActivity.brandingService = _brandingService;
    }

    public static void injectActivityNavigator(BaseActivity baseActivity, NavigationContracts _contracts) {
        baseActivity.contracts = _contracts;
    }

    public static void injectSessionStore(BaseActivity baseActivity, MarkdownRenderer _markdownProvider) {
        baseActivity.markdownProvider = _markdownProvider;
    }

    public static void injectRemoteConfig(BaseActivity baseActivity, EventBus _rxEventBus) {
        baseActivity.rxEventBus = _rxEventBus;
    }

    public static void injectFeatureFlags(BaseActivity baseActivity, MessageUploader _tokenProvider) {
        baseActivity.tokenProvider = _tokenProvider;
    }
}
