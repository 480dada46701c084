/*
 * Turns an attachment's local Uri into RxJava Observables that load it through Coil, either once
 * per requested size or once as a poster. The constructor takes the image loader from the provider
 * and gives it to a CoilAttachmentSource and a CoilPosterSource. Both public methods null-check
 * their arguments and then delegate, passing the stored Context. Nothing loads until the returned
 * Observable is subscribed.
 */
package app.attachments.images;

import android.content.Context;
import android.net.Uri;

import com.welleno.android.core.data.model.ui.image.ImageSize;

import imageloader.ImageLoaderProvider;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentImages {
    /**
     * Held for this object's whole life and handed to every request builder both sources create.
     */
    private final Context context;
    private final ImageLoaderProvider coilFactory;
    private final PosterSource posterSource;
    private final SizedImageSource sizedSource;

    public AttachmentImages(Context context, ImageLoaderProvider coil) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coil, "coil");
        this.context = context;
        this.coilFactory = coil;
        // getImageLoader is called once per source here, so whether both sources share one loader
        // is up to the provider.
        this.sizedSource = new CoilAttachmentSource(coil.getImageLoader());
        this.posterSource = new CoilPosterSource(coil.getImageLoader());
    }

    /**
     * Emits a single Success only after every size in cacheSizes has loaded;
     * CoilAttachmentSource.loadSized covers the empty-list and error cases.
     */
    public final Observable<ImageResult> loadSizedImages(Uri uri, String baseUrl, String attachmentId, List<? extends ImageSize> cacheSizes) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        Intrinsics.checkNotNullParameter(cacheSizes, "cacheSizes");
        return this.sizedSource.loadSized(this.context, uri, baseUrl, attachmentId, cacheSizes);
    }

    public final Observable<ImageResult> loadPoster(Uri uri, String baseUrl, String attachmentId) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        return this.posterSource.load(this.context, uri, baseUrl, attachmentId);
    }
}
