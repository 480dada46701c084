/*
 * Shows a video's preview image and swaps in a shared player view when the event bus delivers one
 * for this view's attachment. A DASH or MP4 load records the requested size and loads the
 * thumbnail into blinkImage. It then arms a tap listener, and optionally a one-shot layout
 * listener, either of which sets currentId and posts a VideoRequest carrying the image's laid-out
 * size. While attached, the view listens for PlayerSession events; each one detaches any player at
 * index 1 of playerFrame and attaches the session's view only if its id equals currentId.
 * Fullscreen taps hand the video to a lightbox event, and detaching disposes the subscription and
 * resets the view.
 */
package com.welleno.android.ui.base.video.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.util.MimeTypes
import com.welleno.android.calderstewart.R
import app.util.isAtLeastLollipop
import app.binding.ViewVideoPlayerBinding
import app.ui.model.PlayerSession
import app.ui.model.ResourceId
import app.ui.model.VideoRequest
import feed.model.FeedItem
import app.editor.spans.DisplayUtils
import app.editor.spans.ImageUrlResolver
import helpers.VideoUrlResolver
import imageloader.ImageLoader.Listener as ImageListener
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.Logger
import app.navigation.LightboxAction
import app.network.ServiceFactory
import app.di2.StyleableAttrs
import app.sync.ConfigManager
import app.sync.SyncManager as DataManager
import app.sync.EventBus
import views.applyPadding
import views.getScreenY
import app.tint.setPaddingOrKeep
import app.tint.setVisibleOrGone
import views.setWindowInsetsListener

/**
 * Acts as its own fullscreen and controller-visibility listener; addPlayerView registers both on
 * the player and releasePlayer clears them.
 */
class VideoPlayerView(context: Context, attrs: AttributeSet?) : InjectedFrameLayout(context, attrs), PlayerView.FullscreenListener, StyledPlayerControlView.VisibilityListener {

    @Inject lateinit var apiService: ServiceFactory
    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var dataManager: DataManager
    @Inject lateinit var configManager: ConfigManager

    /**
     * Inflated with attachToParent true; only index 1 of playerFrame is ever added or removed
     * here, and that slot holds the shared player view.
     */
    private val binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Subscription to PlayerSession events; it is disposed before every resubscribe and on detach.
     */
    var videoViewObserver: Disposable? = null

    /**
     * Attachment id of the latest play request; a PlayerSession is attached only when its id
     * equals this, and null means no session is accepted.
     */
    var currentId: String? = null
    /**
     * Width and height passed to the last load call, kept for getUnscaledDimensions when the
     * lightbox is opened.
     */
    private var unscaledWidth: Int = 0
    private var unscaledHeight: Int = 0

    var resizeListener: OnLayoutChangeListener? = null

    /**
     * Read from XML in init; sent with each VideoRequest and, when false on Lollipop and later,
     * makes the controls pad themselves for system insets.
     */
    var allowFullscreen = true

    /**
     * Set by the first layout pass in which blinkImage has a nonzero width, so the resize listener
     * posts one request per load; loadVideo clears it.
     */
    private var sizeApplied = false

    /**
     * Records whether the last load was MP4 rather than DASH, so onConfigurationChanged reloads
     * the same format.
     */
    private var mp4Loaded = false

    init {
        readAttributes(attrs)
    }

    /**
     * Clears this view's listeners from the player before removing it, so the removed player stops
     * calling back; does nothing when playerFrame has no child at index 1.
     */
    private fun releasePlayer() {
        getPlayerFrameLayoutContainer()?.let { container ->
            val playerView = container.findPlayerView()
            playerView?.setControllerVisibilityListener(null)
            playerView?.fullscreenListener = null
            binding.playerFrame.removeViewAt(1)
        }
    }

    private fun subscribeToEvents() {
        // Disposing first keeps onConfigurationChanged, which resubscribes while still attached,
        // from leaving two subscriptions that would each attach the player.
        videoViewObserver?.dispose()
        videoViewObserver = rxEventBus
            .ofType(PlayerSession::class.java)
            .subscribe {
                // Any session, even one for another id, removes the player this view holds.
                releasePlayer()
                if (it.id == currentId) {
                    addPlayerView(it.playerManager.view)
                }
            }
    }

    /**
     * Returns the load-time size when the view is currently shorter than it, else the view's size;
     * e.g. stored 1280x720 with the view at 1080x600 gives 1280x720, while a 1080x800 view gives
     * 1080x800.
     */
    private fun getUnscaledDimensions(): Point {
        if (height < unscaledHeight) {
            return Point(unscaledWidth, unscaledHeight)
        }
        return Point(width, height)
    }

    private fun addPlayerView(playerView: View) {
        Logger.AppLog.log("Adding video view $playerView")
        // Index 1 is the slot getPlayerFrameLayoutContainer and releasePlayer read, so the player
        // must go there.
        binding.playerFrame.addView(playerView, 1)
        val nestedContainer = getPlayerFrameLayoutContainer()
        val videoView = nestedContainer.findPlayerView()
        videoView?.setControllerVisibilityListener(this)
        videoView?.fullscreenListener = this
        // The video is sized to the laid-out preview image and the container is moved to the
        // image's y, so the player covers the preview.
        videoView?.setVideoSize(binding.blinkImage.width, binding.blinkImage.height, binding.blinkImage.width, binding.blinkImage.height)
        val params = playerView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER_HORIZONTAL
        playerView.layoutParams = params
        nestedContainer?.y = binding.blinkImage.y
        setControlsPadding(nestedContainer)
        videoView?.player?.play()
    }

    private fun getPlayerFrameLayoutContainer() = binding.playerFrame.getChildAt(1)

    private fun View?.findPlayerView(): PlayerView? = this?.findViewById<PlayerView>(R.id.video)

    /**
     * Forwards each controller visibility change to the event bus as a ResourceId holding the View
     * visibility constant.
     */
    override fun onVisibilityChange(visibility: Int) {
        rxEventBus.post(ResourceId(visibility))
    }

    /**
     * Scales the size to the space left by the app bar, twice the bottom bar and the side margin.
     * Example: screen 1080x1920, app bar 200, bottom bar 100 and view width 1000 leave 1520 high
     * and 1000 wide; 800x1600 scales by 0.95 to 760x1520, 2000x1000 by 0.5 to 1000x500, and
     * 500x300 stays unchanged.
     */
    private fun computeDimensions(context: Context, width: Float, height: Float): Point {
        val screenSize = DisplayUtils.getDisplaySize(context)
        val appbarHeight = context.resources.getDimensionPixelSize(R.dimen.default_large_appbar_height)
        val bottomBarHeight = 2 * context.resources.getDimensionPixelSize(R.dimen.bottom_bar_height)

        val vertical = height > width
        val internalHeight = height >= screenSize.y - appbarHeight - bottomBarHeight

        // Before the view is measured its width is 0, so the default padding dimension is used as
        // the side margin instead.
        val recyclerViewWidth = if (this.width > 0) {
            screenSize.x - this.width
        } else {
            context.resources.getDimensionPixelSize(R.dimen.default_padding)
        }
        val internalWidth = width >= screenSize.x - recyclerViewWidth

        // The height case needs a tall video; a wide video that is too high is scaled only if it
        // is also too wide.
        return when {
            (internalHeight && vertical) -> {
                val ratio = (screenSize.y - appbarHeight - bottomBarHeight) / height
                Point((width * ratio).toInt(), (height * ratio).toInt())
            }

            internalWidth -> {
                val ratio = (screenSize.x - recyclerViewWidth) / width
                Point((width * ratio).toInt(), (height * ratio).toInt())
            }

            else -> Point(width.toInt(), height.toInt())
        }
    }

    /**
     * Runs on every layout of blinkImage but posts at most one request per load, and only once the
     * image has a width, since the request carries the image's size.
     */
    private fun addResizeListener(attachmentId: String, video: MediaItem) {
        resizeListener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (binding.blinkImage.width != 0) {
                if (!sizeApplied) {
                    sizeApplied = true
                    publishPlayRequest(attachmentId, video)
                }
            }
        }
        binding.blinkImage.addOnLayoutChangeListener(resizeListener)
    }

    private fun setControlsPadding(playerFrameLayout: View?) {
        val controller = playerFrameLayout?.findViewById<StyledPlayerControlView>(R.id.exo_controller)
        controller?.setShowPreviousButton(false)
        controller?.setShowNextButton(false)
        val settings = controller?.findViewById<View>(R.id.exo_settings)

        settings?.setVisibleOrGone(false)

        // The bottom inset is applied only when the controller's screen Y is at most that inset;
        // left and right insets always apply.
        if (isAtLeastLollipop() && !allowFullscreen) {
            controller?.setWindowInsetsListener { view, windowInsetsCompat, initialPadding ->
                val bottom = if (controller.getScreenY() <= windowInsetsCompat.systemWindowInsetBottom) {
                    windowInsetsCompat.systemWindowInsetBottom
                } else {
                    0
                }
                view.setPaddingOrKeep(
                    left = windowInsetsCompat.systemWindowInsetLeft,
                    right = windowInsetsCompat.systemWindowInsetRight,
                    bottom = bottom
                )
            }
        } else {
            // In every other case the controller's padding is cleared to zero.
            controller?.applyPadding(0, 0, 0, 0)
        }
    }

    override fun onAttachedToWindow() {
        Logger.AppLog.info("Video player ready")
        // Subscribing on attach pairs with disposing on detach.
        subscribeToEvents()
        super.onAttachedToWindow()
    }

    /**
     * The same attachment is reloaded at the view's current size; the playing state is passed as
     * resize, so a playing video posts a new request once the image is laid out, while a paused
     * one waits for a tap.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        binding.blinkImage.removeOnLayoutChangeListener(resizeListener)
        val playerView = getPlayerFrameLayoutContainer().findPlayerView()
        val isPlaying = playerView?.player?.isPlaying == true
        releasePlayer()
        subscribeToEvents()
        currentId?.let {
            if (mp4Loaded) {
                loadMp4Video(it, isPlaying, width.toFloat(), height.toFloat(), false)
            } else {
                loadDashVideo(it, isPlaying, width.toFloat(), height.toFloat(), false)
            }
        }
        // Full width and content height are reassigned so the view lays out again for the new
        // configuration.
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = params
        super.onConfigurationChanged(newConfig)
    }

    override fun onDetachedFromWindow() {
        Logger.AppLog.info("Video player no longer ready")
        // Disposing before reset stops further sessions from being attached during teardown.
        videoViewObserver?.dispose()
        reset()
        super.onDetachedFromWindow()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Index 0 of the styleable array is read with a default of true; the TypedArray must be
        // recycled after use.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.VideoPlayerView)
        allowFullscreen = a.getBoolean(0, true)
        a.recycle()
    }

    private fun loadVideo(
        attachmentId: String,
        video: MediaItem,
        width: Float,
        height: Float,
        resize: Boolean,
        fixSize: Boolean
    ) {
        unscaledWidth = width.toInt()
        unscaledHeight = height.toInt()
        // Clearing sizeApplied and removing the old listener keeps a stale listener from posting a
        // request for an earlier attachment.
        sizeApplied = false
        binding.blinkImage.removeOnLayoutChangeListener(resizeListener)
        val urlString = ImageUrlResolver.buildUrl(configManager, true, attachmentId, null)
        // Dimensions use the view's width at call time, not at the moment the image finishes
        // loading.
        val dimensions = computeDimensions(context, width, height)
        binding.blinkImage.createImageLoader()
            .setScaleType2(ImageView.ScaleType.FIT_CENTER)
            .listener(ImageListener({
                // Playback is armed only after the image request finishes, on success or failure,
                // so no tap can post before the preview exists.
                setupPlayback(attachmentId, video, resize)
                if (fixSize) {
                    val videoLayoutParams = binding.blinkImage.layoutParams
                    videoLayoutParams.width = dimensions.x
                    videoLayoutParams.height = dimensions.y
                    binding.blinkImage.layoutParams = videoLayoutParams
                }
            }, { _ ->
                val placeHolderLayoutParams = binding.blinkImage.layoutParams
                // On failure the image takes the fixed gallery height, so the preview keeps a
                // visible, tappable height.
                placeHolderLayoutParams.height = resources.getDimensionPixelOffset(R.dimen.gallery_height)
                binding.blinkImage.layoutParams = placeHolderLayoutParams
                setupPlayback(attachmentId, video, resize)
            }))
            .load(urlString)
    }

    /**
     * Both loaders set mp4Loaded before loadVideo and differ only in URI and MIME type: an MPD
     * playlist resolved with configManager, or an MP4 URI resolved with the context.
     */
    fun loadDashVideo(attachmentId: String, resize: Boolean, width: Float, height: Float, fixSize: Boolean = false) {
        mp4Loaded = false
        val playlistUri = VideoUrlResolver.dashPlaylistUri(configManager, attachmentId)
        val mediaItem = MediaItem.Builder().setUri(playlistUri).setMimeType(MimeTypes.APPLICATION_MPD).build()
        loadVideo(attachmentId, mediaItem, width, height, resize, fixSize)
    }

    fun loadMp4Video(attachmentId: String, resize: Boolean, width: Float, height: Float, fixSize: Boolean) {
        mp4Loaded = true
        val playlistUri = VideoUrlResolver.mp4Uri(context, attachmentId)
        val mediaItem = MediaItem.Builder().setUri(playlistUri).setMimeType(MimeTypes.VIDEO_MP4).build()
        loadVideo(attachmentId, mediaItem, width, height, resize, fixSize)
    }

    private fun setupPlayback(attachmentId: String, video: MediaItem, resize: Boolean) {
        binding.blinkImage.setOnClickListener {
            publishPlayRequest(attachmentId, video)
        }
        // A tap always posts a request; with resize, a layout-driven request is also armed, so
        // both can post for one load.
        if (resize) {
            addResizeListener(attachmentId, video)
        }
    }

    private fun publishPlayRequest(attachmentId: String, mediaItem: MediaItem) {
        // Set before posting so a PlayerSession for this id that arrives in reply is attached by
        // the subscriber; the image's width and height are each sent twice.
        currentId = attachmentId
        rxEventBus.post(VideoRequest(
            attachmentId,
            mediaItem,
            binding.blinkImage.width,
            binding.blinkImage.height,
            binding.blinkImage.width,
            binding.blinkImage.height,
            allowFullscreen
        ))
    }

    override fun onFullscreenClick() {
        // Releases the inline player and posts a lightbox holding one video built from currentId,
        // or an empty id, and the unscaled size.
        releasePlayer()
        val unscaledDimensions = getUnscaledDimensions()
        rxEventBus.post(LightboxAction(
                listOf(
                    FeedItem.FeedVideo(
                        currentId.orEmpty(),
                        unscaledDimensions.x.toFloat(),
                        unscaledDimensions.y.toFloat(),
                        true)),
                null, null))
        // The lightbox plays the same id; this view, still listening, must not take its player.
        currentId = null
    }

    /**
     * Also run on detach; clearing currentId makes later sessions be ignored, and removing the
     * resize listener stops a pending layout from posting a request.
     */
    fun reset() {
        releasePlayer()
        currentId = null
        binding.blinkImage.reset()
        binding.blinkImage.removeOnLayoutChangeListener(resizeListener)
    }
}
