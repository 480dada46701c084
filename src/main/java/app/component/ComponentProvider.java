/*
 * Declares the single method through which an implementer hands out its ComponentHolder.
 */
package app.component;

public interface ComponentProvider {
  public ComponentHolder getComponent();
}
