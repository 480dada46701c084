package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the Android framework's EGL entry point (javax.microedition.khronos.egl.EGLContext),
 * for the host here (Robolectric), which has no GPU driver behind it: the framework's own class
 * loads a native EGL implementation that can't be had. Its caller is the photo cropper
 * (com.canhub.cropper reads the GPU's largest texture size through getEGL()); on this host every
 * EGL call fails with an exception, as on a device without EGL, and the cropper then takes its
 * default size. On a device the framework's class is used.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                throw new UnsupportedOperationException("No EGL on this host: " + method.getName());
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
