package app.biometrics;

import app.collections.g_2;

/**
 * Only two singleton modes exist. Neither overrides equals, so compare them by identity or
 * instanceof.
 */
public abstract class Mode {
    public Mode(g_2 defaultConstructorMarker) {
        this();
    }

    private Mode() {
    }

    public static final class Default extends Mode {
        public static final Default INSTANCE = new Default();

        private Default() {
            super(null);
        }
    }

    public static final class Alternate extends Mode {
        public static final Alternate INSTANCE = new Alternate();

        private Alternate() {
            super(null);
        }
    }
}
