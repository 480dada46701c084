/*
 * Holds one int value, fixed at construction and read back through getValue.
 */
package app.ui.model;

public final class ResourceId {
  private final int value;

  public ResourceId(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
