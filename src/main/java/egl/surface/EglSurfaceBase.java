/*
 * Abstract layer that adds no members of its own and passes the core and surface up to
 * EglSurfaceReader, so subclasses get its pixel reading and surface handling.
 */
package egl.surface;

import com.otaliastudios.opengl.internal.EglSurface;
import com.otaliastudios.opengl.core.EglCore;

/**
 * Common base class for EGL surfaces.
 */
public abstract class EglSurfaceBase extends EglSurfaceReader {

    public EglSurfaceBase(final EglCore eglCore, final EglSurface eglSurface) {
        super(eglCore, eglSurface);
    }

}
