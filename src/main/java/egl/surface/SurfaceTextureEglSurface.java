/*
 * Builds a window surface from a SurfaceTexture through the core and hands it to the base class.
 */
package egl.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import com.otaliastudios.opengl.core.EglCore;

/**
 * Wraps an EGLSurface.
 */
public class SurfaceTextureEglSurface extends EglSurfaceBase {

    private Surface surface;
    private boolean ownsSurface;

    public SurfaceTextureEglSurface(final EglCore eglCore, final SurfaceTexture surfaceTexture) {
        super(eglCore, eglCore.createWindowSurface$library_release(surfaceTexture));
    }

    /**
     * Release the EGL surface.
     */
    @Override
    public void release() {
        // The EGL surface is released first, then the Android Surface, but only when ownsSurface
        // is set; the field is cleared afterwards.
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
