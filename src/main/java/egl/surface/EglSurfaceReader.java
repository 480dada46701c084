package egl.surface;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.otaliastudios.opengl.internal.EglSurface;
import com.otaliastudios.opengl.core.EglCore;
import com.otaliastudios.opengl.core.Egloo;

/**
 * Wraps an EGLSurface with methods to read pixel data.
 */
public abstract class EglSurfaceReader extends EglSurfaceWrapper {

    private static final String TAG = EglSurface.class.getSimpleName();
    public static final Companion Companion = new Companion(null);

    public EglSurfaceReader(final EglCore eglCore, final EglSurface eglSurface) {
        super(eglCore, eglSurface);
    }

    /**
     * The stream is closed whether encoding succeeds or throws, and the original exception is
     * rethrown after closing.
     */
    public final byte[] compressToByteArray(final Bitmap.CompressFormat format) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            writeCompressed(stream, format);
            bytes = stream.toByteArray();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, e);
            }
        }
        CloseableKt.closeFinally(stream, null);
        return bytes;
    }

    /**
     * Reads an encoded image into the given {@link OutputStream}. The surface must be current when this method is called.
     *
     * @param stream The stream to write the image into.
     * @param format The format to encode the image before writing it into the stream.
     */
    public final void writeCompressed(OutputStream stream, Bitmap.CompressFormat format) {
        // glReadPixels reads from whatever surface is current, so this check keeps another
        // surface's pixels out of the result.
        if (!isCurrent()) {
            throw new RuntimeException("Expected EGL context/surface is not current");
        }
        int width = getWidth();
        int height = getHeight();
        // Four bytes per RGBA pixel, so a 100 x 50 surface needs 20,000 bytes.
        ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        Egloo.checkGlError("glReadPixels");
        // Rewind so copyPixelsFromBuffer starts from the first pixel.
        buf.rewind();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buf);
        // Quality 90 applies to lossy formats. PNG ignores it.
        bmp.compress(format, 90, stream);
        // Frees the bitmap's pixels, since it is not used after encoding.
        bmp.recycle();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
