/*
 * Static helpers that each assign one dependency to a VideoPlayerView field: the service factory,
 * config manager, sync manager and event bus. They write the fields directly, so those fields must
 * be visible within this package.
 */
package com.welleno.android.ui.base.video.widget;

import app.network.ServiceFactory;
import app.sync.ConfigManager;
import app.sync.EventBus;
import app.sync.SyncManager;

public final class VideoPlayerViewMembersInjector {
  public static void injectApiService(VideoPlayerView videoPlayerView, ServiceFactory serviceFactory) {
    videoPlayerView.apiService = serviceFactory;
  }

  public static void injectConfigManager(VideoPlayerView videoPlayerView, ConfigManager configManager) {
    videoPlayerView.configManager = configManager;
  }

  public static void injectDataManager(VideoPlayerView videoPlayerView, SyncManager syncManager) {
    videoPlayerView.dataManager = syncManager;
  }

  public static void injectRxEventBus(VideoPlayerView videoPlayerView, EventBus eventBus) {
    videoPlayerView.rxEventBus = eventBus;
  }
}
