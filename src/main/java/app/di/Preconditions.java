/*
 * Argument and state guards that either return the checked reference unchanged or throw,
 * NullPointerException for nulls and IllegalStateException for failed state checks.
 */
package app.di;

public final class Preconditions {

  public static <T> T requireNonNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T requireNonNullWithMessage(T reference, final String message) {
    if(reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  /**
   * The template is formatted only when the check fails, so a passing check does no String.format
   * work.
   */
  public static void checkState(boolean expression, String template, Object... args) {
    if (!expression) {
      throw new IllegalStateException(String.format(template, args));
    }
  }
}
