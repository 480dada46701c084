package microapp;

/** What a micro app's page can ask of its screen through the JavaScript bridge. */
public interface MicroAppListener {
    /** The page's access token expired: fetch a fresh one and hand it to the page. */
    void refreshToken();

    /** The page is a mandatory read with this id: load its folder's read state. */
    void onMandatoryRead(String messageID);

    /** The user asked to mark the mandatory read with this id as read. */
    void onMarkReadMandatoryRead(String messageID);
}
