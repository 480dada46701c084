package app.di;

/**
 * Provides access to a generated dependency component.
 */
public interface GeneratedComponent<T> {
  /**
   * Returns the component used to inject this object.
   */
  T getGeneratedComponent();
}
