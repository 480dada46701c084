package microapp;

/**
 * The web view screen of a micro app: what the bridge's requests do on it. The bridge reaches the
 * screen as its MicroAppListener, whose requests end here.
 */
public interface MicroAppView extends MicroAppListener {
    void refreshFolder();

    void loadFolder(String folderId);

    void showMarkReadDialog(String folderId);

    @Override
    default void refreshToken() {
        refreshFolder();
    }

    @Override
    default void onMandatoryRead(String messageID) {
        loadFolder(messageID);
    }

    @Override
    default void onMarkReadMandatoryRead(String messageID) {
        showMarkReadDialog(messageID);
    }
}
