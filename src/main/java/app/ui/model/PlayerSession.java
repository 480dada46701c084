/*
 * Pairs a string id with the VideoPlayerManager that plays for it; both are set once in the
 * constructor and only read back through the getters.
 */
package app.ui.model;

public final class PlayerSession {
    private final String id;
    private final VideoPlayerManager playerManager;

    public PlayerSession(String id, VideoPlayerManager playerManager) {
        this.id = id;
        this.playerManager = playerManager;
    }

    public final String getId() {
        return this.id;
    }

    public final VideoPlayerManager getPlayerManager() {
        return this.playerManager;
    }
}
