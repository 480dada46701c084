/*
 * Holds one compile-time int constant, durationMillis, which LayoutTransitionKt reads as an
 * integer resource.
 */
package app.ui.support;

public final class DurationIds {
  public static final int durationMillis = 2131427399;
}
