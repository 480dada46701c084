/*
 * Builds a fixed four-vertex quad spanning -1 to 1 on both axes, copies it into a float buffer
 * once at construction, and issues a single array draw over it. The inherited bounds logic reads
 * the same buffer.
 */
package gl.geometry;

import android.opengl.GLES20;

import glbuffer.BufferUtil;
import gldebug.GlTrace;
import gldraw.DrawMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.nio.FloatBuffer;

/**
 * QuadDrawable represents a rectangle as an array of 4 two-component vertices
 */
public class QuadDrawable extends VertexBounds {

    private static final Companion Companion = new Companion(null);

    /**
     * Each vertex is an x, y pair, matching the component count of 2. The order is bottom-left,
     * bottom-right, top-left, top-right.
     */
    @Deprecated()
    private static final float[] QUAD_VERTICES = new float[]{
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f};

    private FloatBuffer vertexBuffer;


    public QuadDrawable() {
        FloatBuffer bb = BufferUtil.allocateFloatBuffer(QUAD_VERTICES.length);
        bb.put(QUAD_VERTICES);
        // After put the position sits past the last float. clear moves it back to 0, so later
        // reads and computeBounds start at the first vertex.
        bb.clear();
        vertexBuffer = bb;
    }

    @Override
    public void draw() {
        GlTrace.trace("glDrawArrays start");
        // Draws from vertex 0 using the shared draw mode and the vertex count supplied by the
        // superclass.
        GLES20.glDrawArrays(DrawMode.getDrawMode(), 0, getVertexCount());
        GlTrace.trace("glDrawArrays end");
    }

    @Override
    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
