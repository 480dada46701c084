/*
 * Gives access to the host's window in two ways, getWindow2 and the nullable getWindowOrNull;
 * requireWindow turns a null from the latter into a NullPointerException.
 */
package app.systemui;

import android.view.Window;

public interface WindowHost {
    Window getWindow2();

    Window getWindowOrNull();

    final class WindowDefaults {
        public static Window requireWindow(WindowHost host) {
            Window window = host.getWindowOrNull();
            if (window != null) {
                return window;
            }
            throw new NullPointerException("Window was null");
        }
    }
}
