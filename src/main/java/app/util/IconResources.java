/*
 * Holds one resource identifier, fixed in the static initializer.
 */
package app.util;

public final class IconResources {
    public static final int iconId;

    static {
        iconId = 2131231222;
    }
}
