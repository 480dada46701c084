/*
 * Waits until the preview TextureView has a surface, then prepares the video player through
 * VideoCaptureActivity.onPreviewReady. Size changes and frame updates are ignored.
 */
package com.welleno.android.ui.base.video.capture;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    final VideoCaptureActivity activity;

    PreviewSurfaceListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself once it is
        // destroyed.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        VideoCaptureActivity.onPreviewReady(activity);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
