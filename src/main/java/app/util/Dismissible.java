/*
 * Declares a single dismiss operation for something that can be dismissed.
 */
package app.util;

public interface Dismissible {
    void dismiss();
}
