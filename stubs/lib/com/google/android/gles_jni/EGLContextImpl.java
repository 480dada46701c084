package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the Android framework's EGL context handle (com.google.android.gles_jni.EGLContextImpl)
 * on the host here (Robolectric), which has no GPU driver: the framework's class binds a native GL
 * implementation that can't be had, and EGL10's constants (EGL_NO_CONTEXT) create one as soon as
 * the photo cropper reads them. This handle only holds its native handle value and has no GL.
 * On a device the framework's class is used.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
