/*
 * Runs when the POST of a conversation message fails and stores the message locally again through
 * the sync manager. The flag is true here, where the insert before the upload passed false. It is
 * attached with doOnError, so it runs before the subscriber's error consumer sees the failure.
 */
package upload2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.welleno.android.core.data.model.remote.message.NewMessage;

final class UploadErrorHandler extends Lambda implements Function1 {
    final MessageUploader uploader;
    final String conversationId;
    final NewMessage newMessage;
    final String type;

    @Override
    public Object invoke(Object object) {
        Throwable throwable = (Throwable)object;
        this.invoke(throwable);
        return Unit.INSTANCE;
    }

    /**
     * The throwable is not examined: every failure re-inserts the same message with the same
     * conversation and type.
     */
    public final void invoke(Throwable throwable) {
        MessageUploader.getDataManagerOf(uploader).insertLocalMessage(conversationId, newMessage, type, true);
    }

    UploadErrorHandler(MessageUploader uploader, String conversationId, NewMessage newMessage, String type) {
        super(1);
        this.uploader = uploader;
        this.conversationId = conversationId;
        this.newMessage = newMessage;
        this.type = type;
    }
}
