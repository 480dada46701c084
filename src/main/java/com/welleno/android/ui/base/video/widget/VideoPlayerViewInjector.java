/*
 * Injection entry point that fills a VideoPlayerView's dependencies.
 */
package com.welleno.android.ui.base.video.widget;

public interface VideoPlayerViewInjector {

  void inject(VideoPlayerView videoPlayerView);
}
