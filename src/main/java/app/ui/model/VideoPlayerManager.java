/*
 * Drives one SimpleExoPlayer shown in the PlayerView found inside the given view. It plays
 * MediaItems through a ConcatenatingMediaSource whose children stay in the same order as the items
 * list. DASH items stream through a CacheDataSource over OkHttp, backed by one process-wide
 * SimpleCache; MP4 items load through a plain DefaultDataSourceFactory. The manager listens to its
 * own player: state changes and position jumps recompute currentIndex and report window changes,
 * track changes report playable video and audio, and errors show the error label. play either
 * resumes the single loaded item or replaces the playlist.
 */
package app.ui.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.video.widget.PlayerView;

import kotlin.collections.CollectionsKt;
import logging.Logger;
import app.network.ServiceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Extending DefaultControlDispatcher means a prepare dispatched through this object also hides the
 * error label.
 */
public final class VideoPlayerManager extends DefaultControlDispatcher implements Player.EventListener, ExoPlayer.AudioOffloadListener, PlayerControlView.VisibilityListener {
    /**
     * Callbacks for UI code. onPlayWhenReadyChanged arrives through ListenerBridge, while
     * onWindowIndexChanged and onTrackTypeAvailable are called on the listener field, and only
     * when that field is non-null.
     */
    public interface PlayerStateListener {
        void onPlayWhenReadyChanged(boolean playWhenReady);

        void onTrackTypeAvailable(int type);

        void onWindowIndexChanged(final int previousWindowIndex, final int nextWindowIndex);

        /**
         * Static no-op bodies for two of the callbacks. Static methods are not inherited, so every
         * implementor still defines all three methods and may call these explicitly.
         */
        final class PlayerStateListenerDefaults {

            public static void onWindowIndexChanged(final PlayerStateListener listener, final int previousWindowIndex, final int nextWindowIndex) {

            }

            public static void onTrackTypeAvailable(final PlayerStateListener listener, final int type) {
            }

        }
    }

    private final DefaultDataSourceFactory upstreamFactory;
    private final DefaultDataSourceFactory localFactory;

    /**
     * In bytes: 20971520 is 20 × 1024 × 1024, the limit given to the least-recently-used evictor.
     * It takes effect only for the manager that first creates the shared cache.
     */
    private final long cacheSize;
    private final OkHttpDataSource.Factory httpFactory;
    private final String userAgent;
    private final CacheDataSource.Factory cacheFactory;
    private final SimpleCache cache;
    /**
     * Mirrors mediaSource one to one: item i is child i. removeItem relies on this to remove the
     * child source at the index it finds here.
     */
    private final List<MediaItem> items;
    private final PlayerView playerView;
    private final AppCompatTextView errorLabel;
    private final View view;

    private DefaultTrackSelector trackSelector;

    private ConcatenatingMediaSource mediaSource;
    /**
     * The active player. It starts null and is set to exoPlayer in the constructor, after which
     * both fields refer to the same object.
     */
    private Player player;
    private SimpleExoPlayer exoPlayer;
    private PlayerStateListener listener;
    /**
     * The window index last reported, with -1 meaning none. It changes only through
     * updateCurrentIndex, so every change is reported.
     */
    private int currentIndex;
    /**
     * The track groups seen at the last handled track change. They are compared by reference, so
     * availability is reported once per new set.
     */
    private TrackGroupArray trackGroups;

    public VideoPlayerManager(Context context, ServiceFactory apiService, View view) {
        this.view = view;
        cacheSize = 20971520;
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        this.userAgent = userAgent;

        // Remote requests use the app's streaming OkHttp client, identified by the package-based
        // user agent.
        OkHttpDataSource.Factory httpFactory = new OkHttpDataSource.Factory(apiService.getVideoStreamingOkHttpClient()).setUserAgent(this.userAgent);
        this.httpFactory = httpFactory;

        this.upstreamFactory = new DefaultDataSourceFactory(context, this.httpFactory);

        // MP4 items go through this factory rather than cacheFactory, so they bypass both the disk
        // cache and the OkHttp client.
        this.localFactory = new DefaultDataSourceFactory(context, "AcmeLocalPlayer");

        // SimpleCache allows one instance per cache folder in a process, so every manager takes
        // the static instance instead of building its own.
        this.cache = getSharedCache(context, cacheSize);
        // DASH reads are served from the cache when possible and fall back to the OkHttp-backed
        // upstream factory otherwise.
        CacheDataSource.Factory dataSourceFactory = new CacheDataSource.Factory().setUpstreamDataSourceFactory(this.upstreamFactory).setCache(this.cache);
        this.cacheFactory = dataSourceFactory;

        this.trackSelector = new DefaultTrackSelector(context);
        this.items = new ArrayList<>();
        this.mediaSource = new ConcatenatingMediaSource();
        View findViewById = view.findViewById(R.id.video);
        this.playerView = (PlayerView) findViewById;
        View findViewById2 = view.findViewById(R.id.error_label);
        this.errorLabel = (AppCompatTextView) findViewById2;
        this.currentIndex = -1;
        // The player uses the same track selector kept in the field, so onTracksChanged can read
        // its mapped track info.
        SimpleExoPlayer build = new SimpleExoPlayer.Builder(context).setTrackSelector(this.trackSelector).build();
        this.exoPlayer = build;
        this.exoPlayer.addListener(this);
        this.exoPlayer.addAnalyticsListener(new EventLogger(this.trackSelector));
        this.exoPlayer.setPlayWhenReady(true);
        this.playerView.setPlayer(this.exoPlayer);
        // Switch to the new player, carrying over window, position and play state from the previous one
        SimpleExoPlayer exoPlayer = this.exoPlayer;
        // At this point this.player is still null, so this test passes. The block that saves the
        // old player's state is skipped and index stays INDEX_UNSET. The net effect is that the
        // view is shown and the still-empty mediaSource is prepared.
        if (this.player != exoPlayer) {
            StyledPlayerView styledView = this.playerView;
            styledView.setVisibility(View.VISIBLE);
            int index = C.INDEX_UNSET;
            long position = C.TIME_UNSET;
            boolean startAutoPlay = false;
            if (this.player != null) {
                // 4 is Player.STATE_ENDED; an ended player's position and play state are not
                // carried over.
                if (this.player.getPlaybackState() != 4) {
                    position = this.player.getCurrentPosition();
                    startAutoPlay = this.player.getPlayWhenReady();
                    int currentWindowIndex = this.player.getCurrentWindowIndex();
                    // When the player's window differs from the tracked index, the tracked index
                    // wins and playback restarts at that window's default position.
                    if (currentWindowIndex != this.currentIndex) {
                        position = C.TIME_UNSET;
                        index = this.currentIndex;
                    } else {
                        index = currentWindowIndex;
                    }
                }
                this.player.stop();
                this.player.clearMediaItems();
            }
            this.player = exoPlayer;
            SimpleExoPlayer simpleExoPlayer = this.exoPlayer;
            Player player = this.player;
            if (player == simpleExoPlayer) {
                simpleExoPlayer.prepare(this.mediaSource);
            }
            if (index != C.INDEX_UNSET) {
                updateCurrentIndex(index);
                player = this.player;
                if (player != null) {
                    player.seekTo(index, position);
                }
                player = this.player;
                if (player != null) {
                    player.setPlayWhenReady(startAutoPlay);
                }

            }
        }

    }

    private static SimpleCache sharedCache;

    /**
     * Synchronized so that two managers built at the same moment cannot both see null and create
     * two caches on one folder. The first caller's size and context decide the cache.
     */
    private static synchronized SimpleCache getSharedCache(Context context, long cacheSize) {
        if (sharedCache == null) {
            sharedCache = new SimpleCache(new File(context.getCacheDir(), "acme-video-cache"), new LeastRecentlyUsedCacheEvictor(cacheSize), new ExoDatabaseProvider(context.getApplicationContext()));
        }
        return sharedCache;
    }

    /**
     * Picks the factory by the item's MIME type: application/dash+xml gives a DASH source over
     * cacheFactory, and video/mp4 gives a progressive source over localFactory. A missing type, or
     * any other type such as video/webm, throws IllegalArgumentException.
     */
    private MediaSource createMediaSource(MediaItem item) {
        MediaSource createMediaSource;
        if (item.playbackProperties == null || item.playbackProperties.mimeType == null) {
            throw new IllegalArgumentException("mimeType is required");
        }
        String mimeType = item.playbackProperties.mimeType;
        if (Objects.equals(mimeType, "application/dash+xml")) {
            DashMediaSource.Factory factory = new DashMediaSource.Factory(this.cacheFactory);
            createMediaSource = factory.createMediaSource(item);
        } else if (Objects.equals(mimeType, "video/mp4")) {
            ProgressiveMediaSource.Factory factory2 = new ProgressiveMediaSource.Factory(this.localFactory);
            createMediaSource = factory2.createMediaSource(item);
        } else {
            throw new IllegalArgumentException("mimeType is unsupported: " + mimeType);
        }
        return createMediaSource;
    }

    /**
     * Reports only real changes: moving from 0 to 1 calls onWindowIndexChanged(0, 1), while
     * setting 1 again calls nothing. The field changes even when no listener is set.
     */
    private void updateCurrentIndex(int index) {
        if (this.currentIndex != index) {
            int previousWindowIndex = this.currentIndex;
            this.currentIndex = index;
            PlayerStateListener playerStateListener = this.listener;
            if (playerStateListener != null) {
                playerStateListener.onWindowIndexChanged(previousWindowIndex, index);
            }
        }
    }

    /**
     * Idle and ended states count as no current window, and so does a null player; otherwise the
     * player's window index is used. Example: after the last item ends, the state is ended, so -1
     * is reported.
     */
    private void refreshCurrentIndex() {
        int windowIndex;
        Player player = this.player;
        Integer playbackState = player != null ? Integer.valueOf(player.getPlaybackState()) : null;
        if ((playbackState == null || playbackState.intValue() != Player.STATE_IDLE) && (playbackState == null || playbackState.intValue() != Player.STATE_ENDED)) {
            Player player2 = this.player;
            windowIndex = player2 != null ? player2.getCurrentWindowIndex() : -1;
        } else {
            windowIndex = -1;
        }
        updateCurrentIndex(windowIndex);
    }

    /**
     * Appends to both collections, keeping their indices aligned. createMediaSource throws for an
     * item without a supported MIME type.
     */
    public final void addItem(MediaItem item) {
        this.items.add(item);
        this.mediaSource.addMediaSource(createMediaSource(item));
    }

    /**
     * Each call registers one more ListenerBridge on the player, so adding the same listener twice
     * delivers each play-when-ready change to it twice.
     */
    public final void addListener(final PlayerStateListener listener) {
        this.exoPlayer.addListener(new ListenerBridge(listener));
    }

    /**
     * Lets the default dispatcher prepare the player, then hides the error label left by an
     * earlier failure. It returns true whatever the player did.
     */
    @Override
    public boolean dispatchPrepare(Player player) {
        Logger.log.verbose("preparePlayer");
        super.dispatchPrepare(player);
        this.errorLabel.setVisibility(View.GONE);
        return true;
    }

    public final View getView() {
        return this.view;
    }

    public final void pause() {
        this.exoPlayer.setPlayWhenReady(false);
    }

    /** Frees the player's codecs, threads and listeners; the manager is not used afterwards. */
    public final void release() {
        this.exoPlayer.release();
    }

    /** Moves playback of the current video to the position, in milliseconds. */
    public final void seekTo(long position) {
        this.exoPlayer.seekTo(position);
    }

    /**
     * Compares the item with MediaItem.equals, but only against a playlist of exactly one item.
     * Example: with items [A], play(A) after A has ended seeks to 0, and play(A) while paused
     * calls play(). With items [A, B], play(A) replaces the playlist with [A].
     */
    public final void play(MediaItem item) {
        boolean paused;
        if (this.items.size() == 1 && Objects.equals(this.items.get(0), item)) {
            Player player = this.player;
            boolean finished = false;
            // playWhenReady is left unchanged here, so the restart from 0 plays only if that flag
            // is already true.
            if (player != null && player.getPlaybackState() == 4) {
                finished = true;
            }
            if (finished) {
                Logger.log.info("Video requested had finished, playing from the beginning.");
                Player player2 = this.player;
                if (player2 != null) {
                    player2.seekTo(0);
                }
            } else {
                Player player3 = this.player;
                // A null player counts as not paused, so play() is not called on exoPlayer in that
                // case.
                if (player3 == null || player3.isPlaying()) {
                    paused = false;
                } else {
                    paused = true;
                }
                if (paused) {
                    this.exoPlayer.play();
                }
            }
            Logger.log.info("Already playing this video, returning");
            return;
        } else {
            // Clearing empties both items and mediaSource before the new item is added, so the
            // playlist holds exactly this item.
            removeAllItems();
            addItem(item);
            // The true argument resets the position, so the new item starts from its default
            // position rather than where the old one stopped.
            this.exoPlayer.setMediaSource(this.mediaSource, true);
            this.exoPlayer.prepare();
            this.exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Removes the first item equal to the given one from both collections and keeps currentIndex
     * on the same video. Example with items [A, B, C] and currentIndex 2: removing C leaves size
     * 2, equal to the index, so -1 is reported; removing A instead shifts the index to 1. Removing
     * an item after the current one, or removing the current one when it is not last, leaves the
     * number unchanged. Returns false when the item is absent.
     */
    public final boolean removeItem(MediaItem item) {
        int index = CollectionsKt.indexOf(this.items, item);
        if (index == -1) {
            return false;
        } else {
            this.mediaSource.removeMediaSource(index);
            this.items.remove(index);
            // The size is read after removal, so this case means the removed item was both the
            // current one and the last one.
            if (index == this.currentIndex && index == this.items.size()) {
                updateCurrentIndex(-1);
            } else {
                int currentIndex2 = this.currentIndex;
                if (index < currentIndex2) {
                    updateCurrentIndex(currentIndex2 - 1);
                } else {
                    return true;
                }
            }
            return true;
        }
    }

    public final void removeAllItems() {
        // Iterate over a copy, removeItem changes the list
        Iterable<MediaItem> snapshot = new ArrayList<>(this.items);
        // Duplicates are handled: each call removes the first remaining equal item, so a list [A,
        // A] is emptied in two calls.
        Collection<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(snapshot, 10));
        for (MediaItem element : snapshot) {
            results.add(removeItem(element));
        }
    }

    /**
     * Sets the container's layout size, which requires the view to already have layout params. It
     * then passes the same size and the optional thumbnail size to the PlayerView.
     */
    public final void resize(int width, int height, Integer thumbnailWidth, Integer thumbnailHeight) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.view.setLayoutParams(layoutParams);

        this.playerView.setVideoSize(width, height, thumbnailWidth, thumbnailHeight);
        Logger.log.info("height: " + this.view.getLayoutParams().height + ", width: " + this.view.getLayoutParams().width);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {
        ExoPlayer.AudioOffloadListener.super.onExperimentalOffloadSchedulingEnabledChanged(offloadSchedulingEnabled);
    }

    @Override
    public void onExperimentalSleepingForOffloadChanged(boolean sleepingForOffload) {
        ExoPlayer.AudioOffloadListener.super.onExperimentalSleepingForOffloadChanged(sleepingForOffload);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // Loading and playing changes are only logged; nothing is forwarded.
        Logger.log.debug("onIsLoadingChanged " + isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Logger.log.debug("onIsPlayingChanged " + isPlaying);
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
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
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
        Logger.log.debug("onPlaybackSuppressionReasonChanged " + reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        // Source errors caused by an HttpDataSourceException leave the label hidden; any other
        // error shows it. Every error is logged either way.
        if (exoPlaybackException.type != ExoPlaybackException.TYPE_SOURCE || !(exoPlaybackException.getSourceException() instanceof HttpDataSource.HttpDataSourceException)) {
            this.errorLabel.setVisibility(View.VISIBLE);
        }
        Logger.log.error(exoPlaybackException, "Video playback error.");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.log.debug("onPlayerState changed " + playWhenReady + " playeback tate " + playbackState);
        // A state change such as reaching the ended state can change the current window, so the
        // index is recomputed and the listener is told.
        refreshCurrentIndex();

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Logger.log.debug("onPositionDiscontinuity " + reason);
        // Position jumps, such as automatic moves to the next item or seeks, can change the
        // window, so the index is recomputed.
        refreshCurrentIndex();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Logger.log.debug("onRepeatModeChanged " + repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Logger.log.debug("onShuffleModeEnabled " + shuffleModeEnabled);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        Player.EventListener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        // Any track change hides the error label. For a new track set on exoPlayer, it reports
        // type 2 (video) and type 1 (audio) when their renderers have playable tracks, then
        // remembers the set. The set is recorded even when the mapped info is null.
        this.errorLabel.setVisibility(View.GONE);
        if (this.player == this.exoPlayer && trackGroupArray != this.trackGroups) {
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo != null) {
                if (currentMappedTrackInfo.getTypeSupport(2) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS) {
                    PlayerStateListener playerStateListener = this.listener;
                    if (playerStateListener != null) {
                        playerStateListener.onTrackTypeAvailable(2);
                    }
                }
                if (currentMappedTrackInfo.getTypeSupport(1) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS) {
                    PlayerStateListener listener = this.listener;
                    if (listener != null) {
                        listener.onTrackTypeAvailable(1);
                    }
                }
            }
            this.trackGroups = trackGroupArray;
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        Logger.log.debug("onVisibility changed " + visibility);
    }

    public final void setAllowFullscreen(boolean value) {
        this.playerView.setAllowFullscreen(value);
    }
}
