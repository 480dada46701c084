/*
 * Singleton function used on the attachment send path to turn an upload progress event into a
 * Message; the event must be non-null, and each call builds a new Message.
 */
package message;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.welleno.android.core.data.model.entity.message.Message;

import upload2.UploadProgress;

final class AttachmentMessageMapper extends Lambda<Message> implements Function1<UploadProgress, Message> {
    public static final AttachmentMessageMapper INSTANCE = new AttachmentMessageMapper();

    AttachmentMessageMapper() {
        super(1);
    }

    @Override
    public final Message invoke(UploadProgress responseMessage) {
        Intrinsics.checkNotNullParameter(responseMessage, "it");
        return new Message();
    }
}
