package app.util;

/**
 * A single boolean query that answers only on or off.
 * The application implements it: on while any of its screens is in the foreground.
 */
public interface ForegroundApplication {
    boolean isOn();
}
