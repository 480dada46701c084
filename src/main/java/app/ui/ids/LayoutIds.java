/*
 * Holds one layout id as a compile-time int constant.
 */
package app.ui.ids;

public final class LayoutIds {

    public static final int layoutId = 2131558489;
}
