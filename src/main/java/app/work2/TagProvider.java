/*
 * Supplies the string tag shared by the worker interfaces that extend it.
 */
package app.work2;

public interface TagProvider {
    String getTag();
}
