/*
 * Reacts to each progress item from a conversation attachment upload. Only an item whose success
 * flag is true starts a message sync, stores a local activity record of type Message and deletes
 * the temporary file. syncImmediately decides which sync runs, and invoke adapts the untyped
 * function interface used by doOnNext to handle.
 */
package upload2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.social.SocialActionType;
import app.sync.SyncManager;

import kotlin.Unit;

import java.io.File;

final class FileUploadCompletionHandler extends Lambda implements Function1 {
    final boolean syncImmediately;
    final MessageUploader uploader;
    final File file;

    public final void handle(UploadProgress uploadProgress) {
        if (uploadProgress.getSuccess() == true) {
            boolean immediate = syncImmediately;
            // false runs syncMessagesNoPending and true runs syncMessagesWithPending; the photo
            // handler uses the same mapping.
            if (!immediate) {
                SyncManager syncManager = MessageUploader.getDataManagerOf(uploader);
                syncManager.syncMessagesNoPending();
            } else {
                SyncManager syncManager = MessageUploader.getDataManagerOf(uploader);
                syncManager.syncMessagesWithPending();
            }
            SyncManager syncManager2 = MessageUploader.getDataManagerOf(uploader);
            syncManager2.insertLocalMessageRecord(SocialActionType.Message);
            // The temp file is removed only after success, so this handler leaves it in place for
            // failed or cancelled uploads.
            uploader.deleteTempFile(this.file);
        }
    }

    FileUploadCompletionHandler(boolean syncImmediately, MessageUploader uploader, File file) {
        super(1);
        this.syncImmediately = syncImmediately;
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public Object invoke(Object object) {
        // The unchecked cast means this handler must only be attached to streams of
        // UploadProgress.
        UploadProgress uploadProgress = (UploadProgress)object;
        this.handle(uploadProgress);
        return Unit.INSTANCE;
    }

}
