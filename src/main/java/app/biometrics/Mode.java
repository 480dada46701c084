package app.biometrics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Only two singleton modes exist. Neither overrides equals, so compare them by identity or
 * instanceof.
 */
public abstract class Mode {
    public Mode(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private Mode() {
    }

    public static final class Default extends Mode implements Content, Standard {
        public static final Default INSTANCE = new Default();

        private Default() {
            super(null);
        }
    }

    public static final class Alternate extends Mode implements Application, Session {
        public static final Alternate INSTANCE = new Alternate();

        private Alternate() {
            super(null);
        }
    }

    // The names the callers give the two modes: the app-wide lock (also the session check) is
    // Alternate; protecting one piece of content (the standard check, the default) is Default.

    public interface Application {
        Alternate INSTANCE = Alternate.INSTANCE;
    }

    public interface Session {
        Alternate INSTANCE = Alternate.INSTANCE;
    }

    public interface Content {
        Default INSTANCE = Default.INSTANCE;
    }

    public interface Standard {
        Default INSTANCE = Default.INSTANCE;
    }
}
