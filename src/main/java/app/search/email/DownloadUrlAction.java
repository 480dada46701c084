/*
 * Immutable value holding a download link, an optional file name and extension, and an image flag;
 * equality and hashing cover all four fields.
 */
package app.search.email;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadUrlAction {
    private final String fileExt;
    private final String fileName;
    private final boolean isImage;
    private final String url;

    /**
     * Only url is checked for null; fileName and fileExt may be null.
     */
    public DownloadUrlAction(String url, String fileName, String fileExt, boolean isImage) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.fileName = fileName;
        this.fileExt = fileExt;
        this.isImage = isImage;
    }

    public final String getFileExt() {
        return this.fileExt;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isImage() {
        return this.isImage;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadUrlAction)) {
            return false;
        }
        DownloadUrlAction downloadUrlAction = (DownloadUrlAction) other;
        if (!Intrinsics.areEqual(url, downloadUrlAction.url) || !Intrinsics.areEqual(fileName, downloadUrlAction.fileName) || !Intrinsics.areEqual(fileExt, downloadUrlAction.fileExt) || isImage != downloadUrlAction.isImage) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31, and null strings count as 0. For example, with null
     * name and extension and isImage true the result is url.hashCode()*31*31*31 + 1.
     */
    public int hashCode() {
        int hash = url.hashCode() * 31;
        String str = fileName;
        int result = 0;
        int result2 = (hash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = fileExt;
        if (str2 != null) {
            result = str2.hashCode();
        }
        int i = (result2 + result) * 31;
        return i + (isImage ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "DownloadUrlAction(url=" + url + ", fileName=" + fileName + ", fileExt=" + fileExt + ", isImage=" + isImage + ")";
    }
}
