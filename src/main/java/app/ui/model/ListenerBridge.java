/*
 * Adapts ExoPlayer's player and audio-offload callbacks to a
 * VideoPlayerManager.PlayerStateListener. Only onPlayWhenReadyChanged passes anything on: it calls
 * the interface default and then hands the wrapped listener the new flag, dropping the reason.
 * Every other override just calls the matching interface default, so those events stop here.
 * VideoPlayerManager.addListener builds one bridge per call and registers it on its
 * SimpleExoPlayer, which then drives these methods.
 */
package app.ui.model;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

public final class ListenerBridge implements Player.EventListener, ExoPlayer.AudioOffloadListener {
    /**
     * Receives the forwarded flag. It is not null-checked, so a bridge built with null throws on
     * the first play-when-ready change.
     */
    final VideoPlayerManager.PlayerStateListener listener;

    /**
     * Package-private, so bridges are made only from inside app.ui.model, as
     * VideoPlayerManager.addListener does.
     */
    ListenerBridge(VideoPlayerManager.PlayerStateListener playerStateListener) {
        this.listener = playerStateListener;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // The default runs first. Only the boolean is forwarded, because
        // PlayerStateListener.onPlayWhenReadyChanged takes no reason argument.
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        listener.onPlayWhenReadyChanged(playWhenReady);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        // Receives batched events together with the player, but neither the batch nor the player
        // reaches the wrapped listener.
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {
        // Offload scheduling changes are not forwarded; the wrapped listener has no matching
        // callback.
        ExoPlayer.AudioOffloadListener.super.onExperimentalOffloadSchedulingEnabledChanged(offloadSchedulingEnabled);
    }

    @Override
    public void onExperimentalSleepingForOffloadChanged(boolean sleepingForOffload) {
        ExoPlayer.AudioOffloadListener.super.onExperimentalSleepingForOffloadChanged(sleepingForOffload);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.EventListener.super.onPlaybackStateChanged(state);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        Player.EventListener.super.onPlayerError(exoPlaybackException);
    }

    /**
     * Also carries playWhenReady but is not forwarded; the listener learns of that flag only
     * through onPlayWhenReadyChanged above.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        Player.EventListener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    /**
     * This overload also takes a manifest; like the two-argument form, it only runs the default.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        // Track changes stop here; VideoPlayerManager reports track types from its own
        // onTracksChanged instead.
        Player.EventListener.super.onTracksChanged(trackGroupArray, trackSelectionArray);
    }

}
