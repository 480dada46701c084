package com.welleno.android.ui.main

import android.view.WindowManager
import app.ui.model.VideoPlayerManager

class KeepScreenOnListener internal constructor(private val activity: MainActivity) :
    VideoPlayerManager.PlayerStateListener {

    /**
     * The screen stays on only while playback is requested; clearing the flag restores the normal
     * screen timeout.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        if (playWhenReady) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onTrackTypeAvailable(type: Int) =
        VideoPlayerManager.PlayerStateListener.PlayerStateListenerDefaults.onTrackTypeAvailable(this, type)

    override fun onWindowIndexChanged(previousWindowIndex: Int, nextWindowIndex: Int) =
        VideoPlayerManager.PlayerStateListener.PlayerStateListenerDefaults.onWindowIndexChanged(this, previousWindowIndex, nextWindowIndex)
}
