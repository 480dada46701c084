/*
 * Styled ExoPlayer view that always shows buffering, uses a transparent shutter, skips 15 seconds
 * on fast-forward and rewind, and pauses its player when detached. The fullscreen button is found
 * by id the first time it is needed, which happens in the constructor when its click handler is
 * attached. A click on that button while fullscreenAllowed is false hides the button and notifies
 * the optional FullscreenListener. setVideoSize resizes both this view and its content frame and
 * can also set the frame's aspect ratio.
 */
package com.welleno.android.ui.base.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.tint.ViewExtensionsKt;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welleno.android.calderstewart.R;

/**
 * View that attaches an exoplayer setup to itself
 */
public final class PlayerView extends StyledPlayerView {
  /**
   * Resolves the fullscreen button once, on the first getValue; field initializers run before the
   * constructor body, so this lazy exists by the time setupFullscreenButton uses it.
   */
  private final Lazy fullScreenContainerLazy = LazyKt.lazy(new FullscreenViewInitializer(this));
  private boolean fullscreenAllowed;
  private FullscreenListener fullscreenListener;

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    setShowBuffering(SHOW_BUFFERING_ALWAYS);
    setShutterBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    setupFullscreenButton();
    // DefaultControlDispatcher takes the fast-forward increment and then the rewind increment in
    // milliseconds, so both steps are 15000 ms.
    setControlDispatcher(new DefaultControlDispatcher(15 * 1000, 15 * 1000));
  }

  /**
   * Acts only while fullscreenAllowed is false: it hides the button through
   * setAllowFullscreen(false), then calls the listener if one is set.
   */
  private static final void onFullscreenClicked(PlayerView playerView, View view) {
    Intrinsics.checkNotNullParameter(playerView, "this$0");
    if (!playerView.fullscreenAllowed) {
      playerView.setAllowFullscreen(false);
      FullscreenListener fullscreenListener = playerView.fullscreenListener;
      if (fullscreenListener != null) {
        fullscreenListener.onFullscreenClick();
      }
    }
  }

  /**
   * Set the size of the video player all at once
   *
   * @param width                width to resize the video player to
   * @param height               height to resize the video player to
   * @param videoAspectRatioWidth optional width of the video (for preserving aspect ratio)
   * @param videoAspectRatioHeight optional height of the video (for preserving aspect ratio)
   */
  public final void setVideoSize(int width, int height, Integer videoAspectRatioWidth, Integer videoAspectRatioHeight) {
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    setLayoutParams(layoutParams);
    AspectRatioFrameLayout aspectRatioLayoutFrame = (AspectRatioFrameLayout) findViewById(R.id.exo_content_frame);
    ViewGroup.LayoutParams playerContainerLayoutParams = aspectRatioLayoutFrame.getLayoutParams();
    playerContainerLayoutParams.width = width;
    playerContainerLayoutParams.height = height;
    aspectRatioLayoutFrame.setLayoutParams(playerContainerLayoutParams);
    // The ratio is applied only when both values are present and positive, otherwise the frame
    // keeps its previous ratio; for example 1920 and 1080 give 1920f / 1080f, about 1.78.
    if (videoAspectRatioWidth != null && videoAspectRatioHeight != null && videoAspectRatioWidth.intValue() > 0 && videoAspectRatioHeight.intValue() > 0) {
      aspectRatioLayoutFrame.setAspectRatio(((float) videoAspectRatioWidth.intValue()) / ((float) videoAspectRatioHeight.intValue()));
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Pausing only clears playWhenReady; the player itself is kept and is not released here.
    Logger.AppLog.log("Pausing video");
    Player player = getPlayer();
    if (player != null) {
      player.setPlayWhenReady(false);
    }
    super.onDetachedFromWindow();
  }

  private final void setupFullscreenButton() {
    final PlayerView playerView = this;
    getFullScreenContainer().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        PlayerView.onFullscreenClicked(playerView, view);
      }
    });
  }

  /**
   * Throws if the lookup found no view, because the not-null check runs on the lazily resolved
   * value.
   */
  public final View getFullScreenContainer() {
    Object value = fullScreenContainerLazy.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-fullScreenContainer>(...)");
    return (View) value;
  }

  public final void setAllowFullscreen(boolean z) {
    ViewExtensionsKt.setVisibleOrGone(getFullScreenContainer(), z);
  }

  public final FullscreenListener getFullscreenListener() {
    return this.fullscreenListener;
  }

  public final void setFullscreenListener(FullscreenListener fullscreenListener) {
    this.fullscreenListener = fullscreenListener;
  }

  public interface FullscreenListener {
    void onFullscreenClick();
  }
}
