/*
 * Holds one compile-time int constant named dimenPadding.
 */
package app.ui.support;

public final class DimenIds {
  public static final int dimenPadding = 2131820553;
}
