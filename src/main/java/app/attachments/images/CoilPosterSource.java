/*
 * Loads a local Uri through Coil as a single request whose memory and disk cache keys are a poster
 * path derived from the base URL and the attachment id. ImageSource.ImageSourceHelper turns the
 * request into a cold Observable. It emits one Success and completes, or errors with the loader's
 * throwable.
 */
package app.attachments.images;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;
import coil.request.ImageRequest;

import io.reactivex.Observable;

public final class CoilPosterSource implements ImageSource, PosterSource {
    private final ImageLoader coil;

    public CoilPosterSource(ImageLoader coil) {
        Intrinsics.checkNotNullParameter(coil, "coil");
        this.coil = coil;
    }

    @Override // app.attachments.images.PosterSource
    public Observable<ImageResult> load(Context context, Uri uri, String baseUrl, String attachmentId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        return loadRequest(new ImageRequest.Builder(context).data(uri).diskCacheKey(posterUrl(baseUrl, attachmentId)).memoryCacheKey(posterUrl(baseUrl, attachmentId)));
    }

    private final String posterUrl(String baseUrl, String attachmentId) {
        // The attachment id is used twice, as the folder and as the prefix of a fixed file-name
        // suffix, e.g. base "B" and id "a1" give "B/file/a1/a1poster.0000000.jpg".
        return baseUrl + "/file/" + attachmentId + "/" + attachmentId + "poster.0000000.jpg";
    }

    @Override // app.attachments.images.ImageSource
    public ImageLoader getCoil() {
        return this.coil;
    }

    public Observable<ImageResult> loadRequest(ImageRequest.Builder imageRequest) {
        return ImageSource.ImageSourceHelper.load(this, imageRequest);
    }
}
