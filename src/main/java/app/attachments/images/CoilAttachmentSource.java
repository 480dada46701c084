/*
 * Loads the same local Uri once per requested ImageSize through Coil, storing each result under
 * memory and disk cache keys built from the remote file path for that size. Each size becomes a
 * request builder, and ImageSource.ImageSourceHelper turns each builder into a cold Observable.
 * The Observables are then zipped, so the combined stream emits one Success once every request has
 * emitted. No request is enqueued until the returned Observable is subscribed, and each new
 * subscription enqueues the whole set again.
 */
package app.attachments.images;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import coil.ImageLoader;
import kotlin.collections.CollectionsKt;
import coil.request.ImageRequest;

import com.welleno.android.core.data.model.ui.image.ImageSize;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CoilAttachmentSource implements ImageSource, SizedImageSource {
    private final ImageLoader coil;

    public CoilAttachmentSource(ImageLoader coil) {
        Intrinsics.checkNotNullParameter(coil, "coil");
        this.coil = coil;
    }

    @Override // app.attachments.images.SizedImageSource
    public Observable<ImageResult> loadSized(Context context, Uri uri, String baseUrl, String attachmentId, List<? extends ImageSize> cacheSizes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        Intrinsics.checkNotNullParameter(cacheSizes, "cacheSizes");
        // collectionSizeOrDefault presizes the list to cacheSizes' size because it is a
        // Collection; 10 is only the fallback for other iterables.
        Collection<ImageRequest.Builder> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cacheSizes, 10));
        for (Object item : cacheSizes) {
            ImageSize size = (ImageSize) item;
            // One key string serves both caches, e.g. baseUrl "B", id "a1" and size 200 give
            // "B/file/a1/200x200". Duplicate sizes produce duplicate requests under the same key.
            destination.add(new ImageRequest.Builder(context).data(uri).memoryCacheKey(buildUrl(baseUrl, attachmentId, size)).diskCacheKey(buildUrl(baseUrl, attachmentId, size)));
        }
        Iterable imageRequests = (List) destination;
        Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(imageRequests, 10));
        Iterator it = imageRequests.iterator();
        while (it.hasNext()) {
            ImageRequest.Builder builder = (ImageRequest.Builder) it.next();
            // loadRequest only wraps the builder in a deferred Observable; the listener is
            // attached and the request enqueued when a subscriber arrives.
            destination2.add(loadRequest(builder));
        }
        Function1 successMapper = SuccessMapper.INSTANCE;
        // zip subscribes to every request Observable and emits once each has emitted one item. An
        // error from any of them ends the combined stream with that error. An empty cacheSizes
        // list gives an empty source list, which RxJava's zip completes at once without emitting
        // Success.
        Observable zip = Observable.zip((Iterable) ((List) destination2), o -> unwrapResult(successMapper, o));
        Intrinsics.checkNotNullExpressionValue(zip, "zip(imageRequests.map { …esponse.Success\n        }");
        return zip;
    }

    /**
     * Adapts the Kotlin-style SuccessMapper to RxJava's zip function by invoking it and casting
     * the result to ImageResult.
     */
    private static final ImageResult unwrapResult(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (ImageResult) $tmp0.invoke(p0);
    }

    /**
     * Width and height both come from getSize(), so every key ends in a square "NxN" segment.
     */
    private final String buildUrl(String baseUrl, String attachmentId, ImageSize imageSize) {
        return baseUrl + "/file/" + attachmentId + "/" + imageSize.getSize() + "x" + imageSize.getSize();
    }

    /**
     * Zip combiner that ignores the per-request values and returns the shared Success instance,
     * since each source only ever emits Success.
     */
    static final class SuccessMapper extends Lambda<ImageResult> implements Function1<Object[], ImageResult> {
        public static final SuccessMapper INSTANCE = new SuccessMapper();

        SuccessMapper() {
            super(1);
        }

        @Override
        public final ImageResult invoke(Object[] it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return ImageResult.Success.INSTANCE;
        }
    }

    @Override // app.attachments.images.ImageSource
    public ImageLoader getCoil() {
        return this.coil;
    }

    /**
     * Delegates to the shared helper, which reads this source's loader back through getCoil().
     */
    public Observable<ImageResult> loadRequest(ImageRequest.Builder imageRequest) {
        return ImageSource.ImageSourceHelper.load(this, imageRequest);
    }
}
