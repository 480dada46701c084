package app.di;

public final class Casts {

  /**
   * Casts {@code object} to {@code T} using unchecked operations.
   *
   * <p>It is up to the caller to define {@code T} correctly and ensure that {@code object} is of
   * type {@code T}.
   */
  @SuppressWarnings("unchecked")
  public static <T> T unsafeCast(Object object) {
    // Unchecked here; a wrong T fails later, where the result is used.
    return (T) object;
  }
}
