/*
 * Defines a fixed set of three connection scopes, each a single shared instance carrying a string
 * key that getKey returns. The private constructor means only the nested classes can extend the
 * type, so AllConnections, Directory and FavouriteConnections are its only subclasses.
 */
package app.connections;

public abstract class ConnectionScope {
    private final String key;

    /**
     * Private, so only the classes nested here can call it.
     */
    private ConnectionScope(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public static final class AllConnections extends ConnectionScope {
        public static final ConnectionScope.AllConnections INSTANCE;

        private AllConnections() {
            super("all_connections");
        }


        static {
            // Built once when the class is initialised, so every use of INSTANCE sees the same
            // object.
            ConnectionScope.AllConnections instance = new ConnectionScope.AllConnections();
            INSTANCE = instance;
        }
    }

    public static final class Directory extends ConnectionScope {
        public static final ConnectionScope.Directory INSTANCE;

        private Directory() {
            super("directory");
        }

        static {
            ConnectionScope.Directory instance = new ConnectionScope.Directory();
            INSTANCE = instance;
        }
    }

    public static final class FavouriteConnections extends ConnectionScope {
        public static final ConnectionScope.FavouriteConnections INSTANCE;

        private FavouriteConnections() {
            super("favourite_connections");
        }

        static {
            ConnectionScope.FavouriteConnections instance = new ConnectionScope.FavouriteConnections();
            INSTANCE = instance;
        }

    }
}
