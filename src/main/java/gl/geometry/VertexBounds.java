/*
 * Finds the axis-aligned bounding rectangle of a subclass's vertex buffer, which must hold
 * interleaved x, y pairs. It scans the buffer once and writes the extremes into a caller-supplied
 * RectF.
 */
package gl.geometry;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * VertexBounds computes rect based on vertices
 */

public abstract class VertexBounds extends Geometry {

    private final int componentCount = 2;

    @Override
    public final int getComponentCount() {
        return componentCount;
    }

    /**
     * Reads from the buffer's current position to its limit, then rewinds. A higher y counts as
     * top. For the quad from -1 to 1 this gives left -1, top 1, right 1, bottom -1. An empty
     * buffer leaves the starting extremes in place, so the rect comes out inverted.
     */
    public final void computeBounds(@NonNull RectF rect) {
        float top = -Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = Float.MAX_VALUE;
        float left = Float.MAX_VALUE;

        // even positions hold x coordinates, odd positions hold y coordinates
        int index = 0;
        while (getVertexBuffer().hasRemaining()) {
            float vertex = getVertexBuffer().get();
            if (index % 2 == 0) {
                left = Math.min(left, vertex);
                right = Math.max(right, vertex);
            } else {
                top = Math.max(top, vertex);
                bottom = Math.min(bottom, vertex);
            }
            index++;
        }
        // Each relative get advances the position, so rewinding is needed for later reads to see
        // the vertices again.
        getVertexBuffer().rewind();

        rect.set(left, top, right, bottom);
    }

}
