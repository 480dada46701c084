package app.biometrics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Names the kind of security a device offers as one of four singletons. Each has a fixed readable
 * label returned by getName, such as "Non-Biometric Security" for NonBiometric.
 */
public abstract class SecurityType {
    private final String name;

    /**
     * Constructor with an always-null marker, through which the nested singletons reach the
     * private constructor that takes the label.
     */
    public SecurityType(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public static final class Biometric extends SecurityType {
        public static final Biometric INSTANCE = new Biometric();

        private Biometric() {
            super("Biometric", null);
        }
    }

    public static final class NonBiometric extends SecurityType {
        public static final NonBiometric INSTANCE = new NonBiometric();

        private NonBiometric() {
            super("Non-Biometric Security", null);
        }
    }

    public static final class NoSecurity extends SecurityType {
        public static final NoSecurity INSTANCE = new NoSecurity();

        private NoSecurity() {
            super("None", null);
        }
    }

    public static final class UnknownSecurity extends SecurityType {
        public static final UnknownSecurity INSTANCE = new UnknownSecurity();

        private UnknownSecurity() {
            super("Unknown", null);
        }
    }

    private SecurityType(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
