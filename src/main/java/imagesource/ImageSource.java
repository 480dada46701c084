package imagesource;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.Observable;

import java.util.List;

import upload2.MessageUploader;
import upload2.UploadProgress;

/**
 * Shared logic for sending media content into a conversation.
 */
public interface ImageSource<V extends BaseView> extends ViewContainer<V> {
    /**
     * @return the uploader used for media content.
     */
    MessageUploader getUploadStore();

    /**
     * Static helpers that start uploads only when the source is ready. parentMessageId and aliasId
     * are not checked and are passed through unchanged.
     */
    final class ImageSourceHelper {
        /**
         * Sends the content at contentUri through the upload store.
         *
         * @param contentUri the media resource uri to send
         * @param conversationId the conversation the resource is sent to.
         * @param messageId message to upload data to
         * @return the upload events, or null if the source is not ready
         */
        public static <V extends BaseView> Observable<UploadProgress> fetchContent(ImageSource<V> source, Uri contentUri, String conversationId, String messageId, String parentMessageId, String aliasId, boolean forceSend) {
            Intrinsics.checkNotNullParameter(contentUri, "contentUri");
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            // A source that is not ready starts no upload and returns null rather than an empty
            // Observable, so callers must check for null.
            if (!source.isReady()) {
                return null;
            }
            // Attachment path: the uri is passed unchanged and no sizes are given.
            return source.getUploadStore().sendConversationAttachmentUri(contentUri, conversationId, messageId, parentMessageId, aliasId, forceSend);
        }

        /**
         * Sends the image at contentUri through the upload store.
         *
         * @param contentUri the media resource uri to send
         * @param localCacheSize the image sizes passed on to the upload store.
         * @param conversationId the conversation the resource is sent to.
         * @param messageId message to upload data to
         * @return the upload events, or null if the source is not ready
         */
        public static <V extends BaseView> Observable<UploadProgress> fetchSizedContent(ImageSource<V> source, Uri contentUri, List<? extends ImageSize> localCacheSize, String conversationId, String messageId, String parentMessageId, String aliasId, boolean forceSend) {
            Intrinsics.checkNotNullParameter(contentUri, "contentUri");
            Intrinsics.checkNotNullParameter(localCacheSize, "localCacheSize");
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            // Same readiness gate as fetchContent. The size list has already been checked before
            // this point, even when the call returns null.
            if (!source.isReady()) {
                return null;
            }
            // Photo path: the size list is passed unchanged, and an empty list is not rejected
            // here.
            return source.getUploadStore().sendConversationPhotoUri(contentUri, localCacheSize, conversationId, messageId, parentMessageId, aliasId, forceSend);
        }
    }
}
