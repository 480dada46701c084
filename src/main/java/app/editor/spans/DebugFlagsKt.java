/*
 * Debug-build flag accessor whose single method returns false unconditionally.
 */
package app.editor.spans;

public final class DebugFlagsKt {

    /**
     * Returns false
     */
    public static boolean isDebugBuild() {
        return false;
    }
}
