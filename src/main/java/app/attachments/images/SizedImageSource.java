/*
 * Contract for loading one attachment's image under several size-specific cache entries, reported
 * through a single Observable of ImageResult.
 */
package app.attachments.images;

import android.content.Context;
import android.net.Uri;

import com.welleno.android.core.data.model.ui.image.ImageSize;

import io.reactivex.Observable;

import java.util.List;

public interface SizedImageSource {
    Observable<ImageResult> loadSized(Context context, Uri uri, String baseUrl, String attachmentId, List<? extends ImageSize> cacheSizes);
}
