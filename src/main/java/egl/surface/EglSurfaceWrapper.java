package egl.surface;

import l4.e_2;

/**
 * Wraps an EGLSurface.
 */
public class EglSurfaceWrapper {

    private i4.a_2 eglCore;
    private e_2 eglSurface;
    /**
     * Cached sizes are -1 when unknown, and any negative value makes the getter ask eglCore for
     * the size instead.
     */
    private int cachedWidth;
    private int cachedHeight;

    public EglSurfaceWrapper(final i4.a_2 eglCore, final e_2 eglSurface) {
        this.eglCore = eglCore;
        this.eglSurface = eglSurface;
        this.cachedHeight = -1;
        this.cachedWidth = -1;
    }

    public final int getHeight() {
        int height = cachedHeight;
        if (height < 0) {
            // No cached value: query the surface
            return eglCore.d(eglSurface, l4.d_2.f());
        }
        return height;
    }

    public final int getWidth() {
        int width = cachedWidth;
        if (width < 0) {
            // No cached value: query the surface
            return eglCore.d(eglSurface, l4.d_2.r());
        }
        return width;
    }

    /**
     * Release the EGL surface.
     */
    public void release() {
        // The surface goes to eglCore before the field is replaced. Resetting the caches keeps
        // later getters from reporting the released surface's size.
        eglCore.f(eglSurface);
        eglSurface = l4.d_2.j();
        cachedHeight = -1;
        cachedWidth = -1;
    }

    public final boolean isCurrent() {
        return eglCore.b(eglSurface);
    }

    public final void makeCurrent() {
        eglCore.c(eglSurface);
    }
}
