package egl.surface;

import l4.e_2;

/**
 * Common base class for EGL surfaces.
 */
public abstract class EglSurfaceBase extends EglSurfaceReader {

    /**
     * Adds nothing to EglSurfaceReader. Subclasses get the pixel reading and release behaviour
     * from it.
     */
    public EglSurfaceBase(final i4.a_2 eglCore, final e_2 eglSurface) {
        super(eglCore, eglSurface);
    }

}
