/*
 * Holds three fixed int identifiers so callers can use them by name.
 */
package app.biometric;

public final class DimensionIds {

    public static final int firstId = 2131099727;
    public static final int secondId = 2131099728;
    public static final int thirdId = 2131099824;
}
