/*
 * Hosts a SurfaceView that shows a CameraSource and tells the overlay the frame size. start
 * records the source and the overlay and sets startRequested. The camera actually starts in
 * startIfReady, which start, surface creation and every layout pass all call. It starts only when
 * a start is requested, the surface exists and camera permission is granted, so whichever of these
 * calls comes last starts it. stop only stops the source, while release also forgets it.
 */
package com.welleno.android.ui.login.importcode.barcodescanner.ui.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the frames of a CameraSource on a surface, and tells the overlay the size of those frames.
 * The camera starts once both the source is given and the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    private boolean startRequested;
    /**
     * Tracks the surface's lifetime through SurfaceCallback.
     */
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.overlay = overlay;
        // A null source stops the current one; startRequested is then left unset, so nothing
        // starts.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        // For example, start called before the surface exists returns here, and surfaceCreated
        // starts the camera later.
        if (!startRequested || !surfaceAvailable) {
            return;
        }
        // Returning leaves startRequested true, so a later layout pass or surface creation tries
        // again.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // An IOException from here propagates out of start to its caller, while the callback and
        // layout callers log it.
        cameraSource.start(surfaceView.getHolder());
        if (overlay != null) {
            // For example, a 1600×1024 frame gives setCameraInfo(1024, 1600).
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                // The preview is shown in portrait, so the frame's width and height swap.
                overlay.setCameraInfo(Math.min(size.getWidth(), size.getHeight()), Math.max(size.getWidth(), size.getHeight()));
            }
            overlay.clear();
        }
        // Cleared only after a successful start, so later layout passes do not restart the camera,
        // while a start that threw is retried.
        startRequested = false;
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | RuntimeException e) {
                Timber.e(e, "Could not start camera source.");
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag changes here; the source is not stopped.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child, the surface included, fills the whole view, with no fitting to the frame's
        // aspect ratio.
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, width, height);
        }
        try {
            // Layout is one more chance to start the camera once the flag and the surface are both
            // ready.
            startIfReady();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Could not start camera source.");
        }
    }
}
