/*
 * Throwable with a fixed message and no cause or other data.
 */
package app.sync.errors;

public final class DownloadFailedException extends Throwable {

    public DownloadFailedException() {
        super("Attempting to download file");
    }
}
