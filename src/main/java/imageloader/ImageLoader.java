package imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.image.ImageSize;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One image load into one image view, set up step by step: the options (shape, placeholder, error
 * image, listeners, aspect ratio) are only stored, and a load call starts the request with the
 * options set so far. CoilImageLoader is the implementation. The other names the callers use for the
 * same steps (transform, loadUrl, listener ...) are the default methods below.
 */
public interface ImageLoader {

    void load(Uri uri);

    /** Loads the image of an id or URL at a size (a null size: the image as stored). */
    void loadWithSize(String url, ImageSize size);

    /** Fetches the image of an id or URL at a size into the caches without showing it. */
    void preload(String url, ImageSize size);

    ImageLoader setScaleType2(ImageView.ScaleType scaleType);

    ImageLoader setRoundingOptions(Transform roundingOptions);

    /** Called with the image's colour palette after each load. */
    ImageLoader setListener(Function1<? super Palette, Unit> listener);

    ImageLoader setAspectRatio(ImageRequestBuilderListener aspectRatio);

    /** A night- or day-coloured overlay while the image loads. */
    ImageLoader usePlaceholderDrawable();

    /** The point of the image (percent of width, percent of height) to keep in view when cropping. */
    ImageLoader setCenterPosition(Pair<Integer, Integer> centerPosition);

    ImageLoader setMemoryCacheKey(String key);

    ImageLoader setUrlWithSize(String url, ImageSize size);

    ImageLoader setPlaceholder(Fallback placeholder, Transform placeholderOptions);

    ImageLoader setError(Fallback error, Transform errorOptions);

    ImageLoader setLoadListenerHolder(LoadListener loadListener);

    ImageLoader enableCrossfade();

    ImageLoader disableAnimation();

    // ------------------------------------------------------------ the same steps under other names

    default ImageLoader transform(Transform transform) {
        return setRoundingOptions(transform);
    }

    /** The loader's options are built up on the loader itself, so its copy is the loader. */
    default ImageLoader copy() {
        return this;
    }

    /** The loader's source (what it loads) is set on the loader itself, so its source is the loader. */
    default ImageLoader source() {
        return this;
    }

    /** The loader has one way of loading, the standard one, so choosing it leaves the loader as it is. */
    default ImageLoader mode(ImageRequestBuilderListener.Mode mode) {
        return this;
    }

    /** Shows this image (an id or URL at a size) while the image asked for next loads. */
    default ImageLoader preview(String url, ImageSize size) {
        return setUrlWithSize(url, size);
    }

    default void loadUri(Uri uri) {
        load(uri);
    }

    default void loadUrl(String url, ImageSize size) {
        loadWithSize(url, size);
    }

    default void load(String url) {
        loadWithSize(url, null);
    }

    default void load(String url, ImageSize size) {
        loadWithSize(url, size);
    }

    /** Shows the drawable or resource while the image loads, when there is no image and when it fails. */
    default ImageLoader load(Fallback source) {
        return setPlaceholder(source, null).setError(source, null);
    }

    /** Calls the listener's success function with the loaded image's size, its error function with the error. */
    default ImageLoader listener(Listener listener) {
        Function1<? super Result.Success, Unit> onSuccess = listener.getOnSuccess();
        Function1<? super Throwable, Unit> onError = listener.getOnError();
        return setLoadListenerHolder(new LoadListener(
                size -> {
                    if (onSuccess != null) {
                        onSuccess.invoke(new Result.Success(size.getWidth(), size.getHeight()));
                    }
                    return Unit.INSTANCE;
                },
                error -> {
                    if (onError != null) {
                        onError.invoke(error);
                    }
                    return Unit.INSTANCE;
                }));
    }

    // ------------------------------------------------------------ Java forms of Kotlin's default arguments

    final class ImageLoaderCore {
        private ImageLoaderCore() {
        }

        public static ImageLoader load$default(ImageLoader loader, Fallback source, Object options, int mask, Object marker) {
            return loader.load(source);
        }

        /** Bit 2 of the mask leaves the size out. */
        public static void load$default(ImageLoader loader, String url, ImageSize size, int mask, Object marker) {
            loader.load(url, (mask & 2) != 0 ? null : size);
        }

        public static ImageLoader load(ImageLoader loader, Fallback source, Object options, int mask, Object marker) {
            return load$default(loader, source, options, mask, marker);
        }

        public static void load(ImageLoader loader, String url, ImageSize size, int mask, Object marker) {
            load$default(loader, url, size, mask, marker);
        }

        public static void loadImage(ImageLoader loader, String url, ImageSize size, int mask, Object marker) {
            load$default(loader, url, size, mask, marker);
        }
    }

    // ------------------------------------------------------------ what a load shows

    /** What to show in place of the image: a drawable resource or a drawable. */
    abstract class Fallback {
        Fallback() {
        }

        public static final class ResourceFallback extends Fallback {
            private final int resource;

            public ResourceFallback(int resource) {
                this.resource = resource;
            }

            public int resource() {
                return resource;
            }
        }

        public static class DrawableFallback extends Fallback {
            private final Drawable drawable;

            public DrawableFallback(Drawable drawable) {
                this.drawable = drawable;
            }

            public Drawable drawable() {
                return drawable;
            }
        }
    }

    /** Sources that are not an id, a URL or a uri: a drawable, shown as a fallback is. */
    final class Source {
        private Source() {
        }

        public static final class DrawableSource extends Fallback.DrawableFallback {
            public DrawableSource(Drawable drawable) {
                super(drawable);
            }
        }
    }

    /** How the image is cut: corners of a radius, or a pill (a circle when square) with a stroke. */
    abstract class Transform {
        Transform() {
        }

        public static class RoundCorners extends Transform {
            private final float radius;

            public RoundCorners(float radius) {
                this.radius = radius;
            }

            public RoundCorners() {
                this(4.0f);
            }

            public float radius() {
                return radius;
            }

            public float getRadius() {
                return radius;
            }
        }

        public static class Stroke extends Transform {
            private final float width;
            private final int colorResource;

            /** colorResource is a colour resource id. */
            public Stroke(float width, int colorResource) {
                this.width = width;
                this.colorResource = colorResource;
            }

            public float width() {
                return width;
            }

            public int colorResource() {
                return colorResource;
            }
        }

        public static class Border extends Stroke {
            public Border(float width, int colorResource) {
                super(width, colorResource);
            }

            /** Bit 1 of the mask: no stroke width; bit 2: a transparent stroke. */
            public Border(float width, int colorResource, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? 0.0f : width, (mask & 2) != 0 ? R.color.transparent : colorResource);
            }

            public Border() {
                this(0.0f, R.color.transparent);
            }
        }

        public static final class RoundCornersBorder extends Border {
            public RoundCornersBorder(float width, int colorResource) {
                super(width, colorResource);
            }
        }

        public static final class BorderTransform extends Border {
            public BorderTransform() {
                super();
            }
        }
    }

    /** The outcome of a load, handed to a Listener. */
    abstract class Result {
        Result() {
        }

        public static final class Success extends Result {
            private final int width;
            private final int height;

            public Success(int width, int height) {
                this.width = width;
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }

    /** Functions called when a load succeeds or fails (either may be null). */
    class Listener {
        private final Function1<? super Result.Success, Unit> onSuccess;
        private final Function1<? super Throwable, Unit> onError;

        public Listener(Function1<? super Result.Success, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        public Listener(Function1<? super Result.Success, Unit> onSuccess) {
            this(onSuccess, null);
        }

        /** Bit 2 of the mask leaves the error function out. */
        public Listener(Function1<? super Result.Success, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                        int mask, DefaultConstructorMarker marker) {
            this(onSuccess, (mask & 2) != 0 ? null : onError);
        }

        public Function1<? super Result.Success, Unit> getOnSuccess() {
            return onSuccess;
        }

        public Function1<? super Throwable, Unit> getOnError() {
            return onError;
        }
    }

    final class ListenerBuilder extends Listener {
        public ListenerBuilder(Function1<? super Result.Success, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                               int mask, DefaultConstructorMarker marker) {
            super(onSuccess, onError, mask, marker);
        }
    }

    final class RequestListener extends Listener {
        public RequestListener(Function1<? super Result.Success, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                               int mask, DefaultConstructorMarker marker) {
            super(onSuccess, onError, mask, marker);
        }
    }

    /** Called with the loaded image's own size, and with the error of a failed load. */
    final class LoadListener {
        private final Function1<Size, Unit> onSize;
        private final Function1<Throwable, Unit> onError;

        public LoadListener(Function1<Size, Unit> onSize, Function1<Throwable, Unit> onError) {
            this.onSize = onSize;
            this.onError = onError;
        }

        public Function1<Size, Unit> onSize() {
            return onSize;
        }

        public Function1<Throwable, Unit> onError() {
            return onError;
        }

        public static final class Size {
            private final int width;
            private final int height;

            public Size(int width, int height) {
                this.width = width;
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }

    // ------------------------------------------------------------ aspect ratios

    /** An aspect ratio for the image view: width by height. */
    abstract class ImageRequestBuilderListener {
        ImageRequestBuilderListener() {
        }

        public abstract float width();

        public abstract float height();

        /** How an image is loaded: the standard way (the only one). */
        public enum Mode {
            STANDARD
        }

        public static class Custom extends ImageRequestBuilderListener {
            private final float width;
            private final float height;

            public Custom(float width, float height) {
                this.width = width;
                this.height = height;
            }

            @Override
            public float width() {
                return width;
            }

            @Override
            public float height() {
                return height;
            }
        }

        /** The size of one image, as its ratio. */
        public static final class Size extends Custom {
            public Size(float width, float height) {
                super(width, height);
            }

            public Size(int width, int height) {
                super(width, height);
            }
        }

        public static final class Ratio50x93 extends Custom {
            public static final Ratio50x93 INSTANCE = new Ratio50x93();

            private Ratio50x93() {
                super(50.0f, 93.0f);
            }
        }

        public static final class Ratio9x16 extends Custom {
            public static final Ratio9x16 INSTANCE = new Ratio9x16();

            private Ratio9x16() {
                super(9.0f, 16.0f);
            }
        }

        public static final class AspectRatio {
            /** A full-width image's ratio. */
            public static final ImageRequestBuilderListener ORIGINAL = new Custom(16.0f, 9.0f);

            private AspectRatio() {
            }
        }
    }
}
