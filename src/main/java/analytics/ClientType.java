/*
 * Models the client type as a property pair: every instance reports key "type", and the two
 * singletons App and Android supply the values "blink" and "android".
 */
package analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ClientType {
    private final String value;
    private final String key = "type";

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    private ClientType(String value) {
        this.value = value;
    }

    /**
     * The marker argument is ignored, so subclasses pass null and the call forwards to the private
     * constructor.
     */
    public ClientType(String value, DefaultConstructorMarker marker) {
        this(value);
    }

    public static final class App extends ClientType {

        public static final App INSTANCE = new App();

        private App() {
            super("blink", (DefaultConstructorMarker) null);
        }
    }

    public static final class Android extends ClientType {

        public static final Android INSTANCE = new Android();

        private Android() {
            super("android", (DefaultConstructorMarker) null);
        }
    }
}
