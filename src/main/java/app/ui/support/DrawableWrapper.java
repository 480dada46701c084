/*
 * Forwards drawing, alpha, colour filter and opacity to a wrapped drawable. Its intrinsic size is
 * the wrapped drawable's current bounds. setBounds updates the wrapper and the delegate together,
 * so once the wrapper has been sized its intrinsic size equals those bounds.
 */
package app.ui.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * A {@link Drawable} that delegates to another drawable and reports that drawable's bounds as its intrinsic size.
 */
public final class DrawableWrapper extends Drawable {
  private final Drawable delegate;

  public DrawableWrapper(Drawable _drawable) {
    delegate = _drawable;
  }

  @Override
  public void draw(Canvas canvas) {
    this.delegate.draw(canvas);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    this.delegate.setBounds(left, top, right, bottom);
  }

  @Override
  public int getIntrinsicHeight() {
    // This reads the delegate's bounds, not its own intrinsic height, so a delegate whose bounds
    // were never set reports 0 here; getIntrinsicWidth works the same way.
    int intrinsicHeight = this.delegate.getBounds().height();
    return intrinsicHeight;
  }

  @Override
  public int getIntrinsicWidth() {
    int intrinsicWidth = this.delegate.getBounds().width();
    return intrinsicWidth;
  }

  @Override
  public int getOpacity() {
    int opacity = this.delegate.getOpacity();
    return opacity;
  }

  @Override
  public void setAlpha(int alpha) {
    this.delegate.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    this.delegate.setColorFilter(colorFilter);
  }
}
