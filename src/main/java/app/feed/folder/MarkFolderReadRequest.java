package app.feed.folder;

/** A request to load (and so refresh) the folder with this id, sent when it is marked read. */
public final class MarkFolderReadRequest {
    private final String folderId;

    public MarkFolderReadRequest(String folderId) {
        this.folderId = folderId;
    }

    public final String getFolderId() {
        return this.folderId;
    }
}
