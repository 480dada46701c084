/*
 * Pairs an EGL surface with the EglCore that owns it and sends each operation through that core.
 * Width and height come from cached fields that start at -1; while a cache holds a negative value,
 * every call asks the core instead. release hands the surface back to the core, swaps in the
 * no-surface sentinel and resets both caches. Callers must call makeCurrent before
 * EglSurfaceReader.writeCompressed, which throws unless isCurrent is true.
 */
package egl.surface;

import com.otaliastudios.opengl.internal.EglSurface;
import com.otaliastudios.opengl.core.EglCore;
import com.otaliastudios.opengl.internal.EglKt;

/**
 * Wraps an EGLSurface.
 */
public class EglSurfaceWrapper {

    private EglCore eglCore;
    private EglSurface eglSurface;
    private int cachedWidth;
    private int cachedHeight;

    public EglSurfaceWrapper(final EglCore eglCore, final EglSurface eglSurface) {
        this.eglCore = eglCore;
        this.eglSurface = eglSurface;
        this.cachedHeight = -1;
        this.cachedWidth = -1;
    }

    public final int getHeight() {
        int height = cachedHeight;
        // Negative means nothing is cached, so each call goes back to the core until a value of
        // zero or more is stored.
        if (height < 0) {
            // No cached value: query the surface
            return eglCore.querySurface$library_release(eglSurface, EglKt.getEGL_HEIGHT());
        }
        return height;
    }

    public final int getWidth() {
        int width = cachedWidth;
        if (width < 0) {
            // No cached value: query the surface
            return eglCore.querySurface$library_release(eglSurface, EglKt.getEGL_WIDTH());
        }
        return width;
    }

    /**
     * Release the EGL surface.
     */
    public void release() {
        eglCore.releaseSurface$library_release(eglSurface);
        // Later isCurrent or makeCurrent calls then work with the no-surface sentinel rather than
        // the surface that was already released.
        eglSurface = EglKt.getEGL_NO_SURFACE();
        cachedHeight = -1;
        cachedWidth = -1;
    }

    public final boolean isCurrent() {
        return eglCore.isSurfaceCurrent$library_release(eglSurface);
    }

    public final void makeCurrent() {
        eglCore.makeSurfaceCurrent$library_release(eglSurface);
    }
}
