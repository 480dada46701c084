/*
 * Follows download status: start sets up, checkStatus watches one id.
 */
package download;

public interface DownloadTracker {
    void start();

    void checkStatus(long id, boolean withDelay);
}
