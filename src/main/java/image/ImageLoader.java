/*
 * Builds a BrandingService from the context and forwards each load request, with its URL, cache
 * flag and required callback, to that service.
 */
package image;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {
    private final BrandingService loader;

    public ImageLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.loader = new BrandingService(context);
    }

    public void load(String url, boolean cache, LoadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loader.load(url, cache, callback);
    }
}
