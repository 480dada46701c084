/*
 * Handles each progress item of a photo-message upload the same way FileUploadCompletionHandler
 * does for attachments. A success item triggers a sync chosen by syncImmediately, a local Message
 * activity record and deletion of the temporary copy. Any other item is ignored, and invoke casts
 * the untyped item and returns Unit for doOnNext.
 */
package upload2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.social.SocialActionType;
import app.sync.SyncManager;

import kotlin.Unit;

import java.io.File;

final class UploadCompletionHandler extends Lambda implements Function1 {
    final boolean syncImmediately;
    final MessageUploader uploader;
    final File file;

    public final void function(UploadProgress uploadProgress) {
        if (uploadProgress.getSuccess() == true) {
            // true runs syncMessagesWithPending and false runs syncMessagesNoPending.
            if (syncImmediately) {
                SyncManager syncManager = MessageUploader.getDataManagerOf(uploader);
                syncManager.syncMessagesWithPending();
            } else {
                SyncManager syncManager = MessageUploader.getDataManagerOf(uploader);
                syncManager.syncMessagesNoPending();
            }
            SyncManager dataManager = MessageUploader.getDataManagerOf(uploader);
            dataManager.insertLocalMessageRecord(SocialActionType.Message);
            // Deletes the cached photo copy only after success; the delete itself runs
            // asynchronously on the io scheduler.
            uploader.deleteTempFile(this.file);
        }
    }

    UploadCompletionHandler(boolean syncImmediately, MessageUploader uploader, File file) {
        super(1);
        this.syncImmediately = syncImmediately;
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public Object invoke(Object object) {
        UploadProgress uploadProgress = (UploadProgress)object;
        this.function(uploadProgress);
        return Unit.INSTANCE;
    }

}
