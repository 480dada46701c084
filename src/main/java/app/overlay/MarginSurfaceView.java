/*
 * A SurfaceView that only stores a top margin value through its getter and setter, and draws
 * exactly as SurfaceView does.
 */
package app.overlay;

import android.graphics.Canvas;
import android.view.SurfaceView;

public final class MarginSurfaceView extends SurfaceView {
  private float topMargin;

  protected MarginSurfaceView() {
    super(null);
  }

  public final float getTopMargin() {
    return topMargin;
  }

  public final void setTopMargin(float y) {
    topMargin = y;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
