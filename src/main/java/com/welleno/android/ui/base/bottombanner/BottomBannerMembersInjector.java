/*
 * Static setters that each write one dependency straight into a BottomBanner field, by plain
 * assignment with no null check; a later call replaces the earlier value. Several method names do
 * not follow what they set: injectRouter fills folderAnalyticsRecorder, injectTracker fills
 * brandingService, injectSession fills rxEventBus, injectFeatureFlags fills configManager and
 * injectImageLoader fills surveyLauncher. Match each setter to its field by parameter type.
 */
package com.welleno.android.ui.base.bottombanner;

import analytics2.FolderAnalyticsRecorder;
import app.branding.BrandingStyler;
import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.sync.EventBus;
import app.survey2.SurveyNavigator;

public final class BottomBannerMembersInjector {
    public static void injectPresenter(BottomBanner bottomBanner, BottomBannerPresenter bottomBannerPresenter) {
        bottomBanner.presenter = bottomBannerPresenter;
    }

    public static void injectRouter(BottomBanner bottomBanner, FolderAnalyticsRecorder folderAnalyticsRecorder) {
        bottomBanner.folderAnalyticsRecorder = folderAnalyticsRecorder;
    }

    public static void injectTracker(BottomBanner bottomBanner, BrandingStyler brandingStyler) {
        bottomBanner.brandingService = brandingStyler;
    }

    public static void injectSession(BottomBanner bottomBanner, EventBus eventBus) {
        bottomBanner.rxEventBus = eventBus;
    }

    public static void injectDataManager(BottomBanner bottomBanner, SyncManager dataManager) {
        bottomBanner.dataManager = dataManager;
    }

    public static void injectFeatureFlags(BottomBanner bottomBanner, ConfigManager configManager) {
        bottomBanner.configManager = configManager;
    }

    public static void injectImageLoader(BottomBanner bottomBanner, SurveyNavigator surveyNavigator) {
        bottomBanner.surveyLauncher = surveyNavigator;
    }
}
