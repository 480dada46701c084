/*
 * Draws onto a given canvas and reports the outcome as a PaintResult.
 */
package app.image.transform;

import android.graphics.Canvas;

public interface CanvasPainter {
    PaintResult paint(Canvas canvas);
}
