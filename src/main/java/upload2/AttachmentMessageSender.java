/*
 * Turns a temporary copy of a picked file into an attachment message and starts its upload. The
 * fields hold values captured before the copy was made. invoke runs as the flatMap step in
 * MessageUploader.sendConversationAttachmentUri once the copied File arrives. It builds the
 * attachment metadata, wraps it in a NewMessage with localized placeholder text, and passes both
 * to the uploader's conversation-file path, whose progress stream it returns.
 */
package upload2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.message.AttachmentAdditionalData;
import com.welleno.android.core.data.model.remote.message.NewMessage;

import kotlin.collections.CollectionsKt;

import io.reactivex.ObservableSource;

import java.io.File;

import kotlin.text.StringsKt;

final class AttachmentMessageSender extends Lambda<ObservableSource<? extends UploadProgress>> implements Function1<File, ObservableSource<? extends UploadProgress>> {
    final String attachmentId;
    final String fileName;
    final long fileSize;
    final MessageUploader uploader;
    final String messageId;
    final String mediaType;
    final String additionalData;
    final String conversationId;
    final boolean syncImmediately;

    AttachmentMessageSender(String attachmentId, String fileName, long fileSize, MessageUploader uploader, String messageId, String mediaType, String additionalData, String conversationId, boolean syncImmediately) {
        super(1);
        this.attachmentId = attachmentId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.uploader = uploader;
        this.messageId = messageId;
        this.mediaType = mediaType;
        this.additionalData = additionalData;
        this.conversationId = conversationId;
        this.syncImmediately = syncImmediately;
    }

    @Override
    public final ObservableSource<? extends UploadProgress> invoke(final File tempFile) {
        Intrinsics.checkNotNullParameter((Object)tempFile, (String)"tempFile");
        final NewMessage.Companion companion = NewMessage.Companion;
        // The extension is the last piece after splitting the name on dots, so "report.final.pdf"
        // gives "pdf" and a name with no dot gives the whole name. A size of 0 or less is stored
        // as null. sendConversationAttachment builds a File from this same temporary-path field,
        // so it must hold a plain absolute path.
        final AttachmentAdditionalData attachmentAdditionalData = new AttachmentAdditionalData(this.attachmentId, tempFile.getAbsolutePath(), this.fileName, (String)CollectionsKt.last(StringsKt.split((CharSequence)this.fileName, new String[]{"."}, false, 0)), this.fileSize > 0L ? Long.valueOf(this.fileSize) : null, null);
        // The message text is the uploading_x resource formatted with the attachment resource as
        // its argument.
        final String string = MessageUploader.getContextOf(this.uploader).getString(R.string.uploading_x, MessageUploader.getContextOf(this.uploader).getString(R.string.attachment));
        Intrinsics.checkNotNullExpressionValue((Object)string, (String)"getString(\n             …nt)\n                    )");
        // Uses the static accessor because uploadConversationFile is private. tempFile is the file
        // that gets posted, and the completion handler deletes it after a successful upload.
        return MessageUploader.uploadConversationFileOf(this.uploader, tempFile, companion.attachmentMessage(this.messageId, string, attachmentAdditionalData, this.mediaType, this.additionalData), this.fileName, this.conversationId, this.attachmentId, this.mediaType, this.syncImmediately);
    }
}
