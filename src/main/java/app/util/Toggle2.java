/*
 * Single-method contract through which a caller asks whether something is currently on.
 */
package app.util;

public interface Toggle2 {
    boolean isOn();
}
