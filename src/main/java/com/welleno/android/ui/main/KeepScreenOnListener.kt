/*
 * Ties the activity window's keep-screen-on flag to the player's play-when-ready state, so the
 * screen stays awake only while playback is wanted. When autoHide is set, it also hides the video
 * controls as playback is requested. Track and window-index callbacks are handed to
 * PlayerStateListenerDefaults.
 */
package com.welleno.android.ui.main

import android.view.WindowManager
import app.ui.model.VideoPlayerManager
import com.welleno.android.calderstewart.R
import com.welleno.android.ui.base.video.widget.PlayerView

class KeepScreenOnListener internal constructor(private val activity: MainActivity) :
    VideoPlayerManager.PlayerStateListener {

    /** Whether the player's controls get out of the way by themselves when playback starts. */
    private var autoHide = false

    fun setAutoHide(autoHide: Boolean) {
        this.autoHide = autoHide
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        if (playWhenReady) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // The PlayerView is looked up by id on every change, and if the layout has no
            // R.id.video view nothing is hidden.
            if (autoHide) {
                activity.findViewById<PlayerView>(R.id.video)?.hideController()
            }
        } else {
            // Clearing the flag lets the screen time out again while nothing is playing.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onTrackTypeAvailable(type: Int) =
        VideoPlayerManager.PlayerStateListener.PlayerStateListenerDefaults.onTrackTypeAvailable(this, type)

    override fun onWindowIndexChanged(previousWindowIndex: Int, nextWindowIndex: Int) =
        VideoPlayerManager.PlayerStateListener.PlayerStateListenerDefaults.onWindowIndexChanged(this, previousWindowIndex, nextWindowIndex)
}
