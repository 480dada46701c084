/*
 * Owns one Coil ImageLoader, set up in the constructor with a single animated-image decoder and
 * with memory, disk and network caching enabled. updateOkHttpClient swaps in a loader rebuilt
 * around a given OkHttpClient, and getImageLoader returns whichever loader is current.
 */
package imageloader;

import android.content.Context;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import app.util.AndroidVersionKt;

import coil.ImageLoader;
import coil.request.CachePolicy;

import kotlin.jvm.internal.Intrinsics;

import coil.decode.ImageDecoderDecoder;
import coil.decode.GifDecoder;
import coil.ComponentRegistry;

public final class ImageLoaderProvider {
    private ImageLoader imageLoader;

    public ImageLoaderProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ImageLoader.Builder builder = new ImageLoader.Builder(context);

        // Picks the animated image decoder depending on what the platform supports.
        ComponentRegistry.Builder componentsBuilder = new ComponentRegistry.Builder();
        if (AndroidVersionKt.isImageDecoderSupported()) {
            componentsBuilder.add(new ImageDecoderDecoder.Factory());
        } else {
            componentsBuilder.add(new GifDecoder.Factory());
        }
        Unit unit = Unit.INSTANCE;
        ImageLoader.Builder enableLoggingbuilder = builder.components(componentsBuilder.build());

        CachePolicy enabled = CachePolicy.ENABLED;
        // ENABLED on all three policies lets the loader read from and write to both caches and
        // fetch from the network.
        imageLoader = enableLoggingbuilder.memoryCachePolicy(enabled).diskCachePolicy(enabled).networkCachePolicy(enabled).build();
    }

    public final void updateOkHttpClient(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // Replaces the field with a loader built from the current one's builder; any ImageLoader a
        // caller obtained earlier from getImageLoader still uses the old client.
        imageLoader = imageLoader.newBuilder().okHttpClient(okHttpClient).build();
    }

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

}
