/*
 * Holds one compile-time int constant named stringLabel.
 */
package app.ui.support;

public final class StringIds {
  public static final int stringLabel = 2131952415;
}
