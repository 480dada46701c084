package egl.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Wraps an EGLSurface.
 */
public class SurfaceTextureEglSurface extends EglSurfaceBase {

    private Surface surface;
    private boolean ownsSurface;

    public SurfaceTextureEglSurface(final i4.a_2 eglCore, final SurfaceTexture surfaceTexture) {
        super(eglCore, eglCore.a(surfaceTexture));
    }

    /**
     * Release the EGL surface.
     */
    @Override
    public void release() {
        // The EGL surface is always released first. The Surface is released and its reference
        // cleared only when ownsSurface is set.
        super.release();
        if (this.ownsSurface) {
            Surface surface = this.surface;
            if (surface != null) {
                surface.release();
            }
            this.surface = null;
        }
    }

}
