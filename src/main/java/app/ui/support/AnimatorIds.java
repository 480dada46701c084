/*
 * Holds one compile-time int constant named animatorDuration.
 */
package app.ui.support;

public final class AnimatorIds {
  public static final int animatorDuration = 2130969785;
}
