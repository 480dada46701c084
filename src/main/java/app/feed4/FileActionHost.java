/*
 * Lets any host that has a session open a file by posting a preview action with the file's id,
 * name, MIME type and extension to that session.
 */
package app.feed4;

import app.di.providers.HasSession;
import app.preview.PreviewAction;

public interface FileActionHost extends HasSession {

    final class FileActionHelper {
        public static void openFile(FileActionHost host, String id, String fileName, String extension, String mimeType) {
            host.getSession().post(new PreviewAction(id, null, fileName, mimeType, extension, null, false, false, null, 482, null));
        }
    }
}
