/*
 * Callback handed the mark-read sheet when that sheet is dismissed.
 */
package app.folder.markread;

public interface MarkReadCallback {
    void onMarkReadDismissed(FolderMarkReadDialog dialog);
}
