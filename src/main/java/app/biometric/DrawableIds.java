/*
 * Holds three fixed int identifiers so callers can use them by name.
 */
package app.biometric;

public final class DrawableIds {

    public static final int firstId = 2131231115;
    public static final int secondId = 2131231489;
    public static final int thirdId = 2131231669;
}
