/*
 * Turns a successful upload response into a succeeded progress item on the uploader's shared
 * relay. It is keyed by uploadId so the caller's filtered stream for that upload receives it. It
 * serves as the success consumer for every upload started in MessageUploader.
 */
package upload2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.welleno.android.core.data.model.remote.ApiResource;

public final class UploadResponseHandler extends Lambda implements Function1 {
    final MessageUploader uploader;
    final String uploadId;

    public UploadResponseHandler(MessageUploader uploader, String uploadId) {
        super(1);
        this.uploader = uploader;
        this.uploadId = uploadId;
    }

    /**
     * The response content is ignored: any response that reaches this consumer counts as success
     * for uploadId, the same uri path key that the returned streams filter on.
     */
    public final void function(ApiResource<Object> response) {
        PublishRelay<UploadProgress> relay;
        relay = this.uploader.getProgressSubject();
        UploadProgress.Factory factory = UploadProgress.factory;
        String str = this.uploadId;
        UploadProgress successAction = factory.createSucceeded(str);
        relay.accept(successAction);
    }

    @Override
    public Object invoke(Object object) {
        // The unchecked cast assumes the upload endpoints emit ApiResource values.
        ApiResource<Object> objectApiResource = (ApiResource<Object>)object;
        this.function(objectApiResource);
        return Unit.INSTANCE;
    }

}
