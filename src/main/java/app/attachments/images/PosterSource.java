/*
 * Contract for loading one poster image for an attachment as an Observable of ImageResult.
 */
package app.attachments.images;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;

public interface PosterSource {
    Observable<ImageResult> load(Context context, Uri uri, String baseUrl, String attachmentId);
}
