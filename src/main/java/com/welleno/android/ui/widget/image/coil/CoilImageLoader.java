/*
 * Builds and runs Coil image requests for one CoilImageView from options collected through chained
 * setters. load or loadWithSize calls enqueue, which chooses the request data (uri first, then
 * sizedUrl, then cachedData), sets the view's shape and passes the stored placeholder, error,
 * cache-key and listener options to the request builder. The request is run on the shared Coil
 * loader. On success the listener reports the image size, fits the image to the view through a
 * crop matrix and hands a Palette to the success listener. If cachedData is still set it starts
 * one more request, so a sized URL can be shown first and then be replaced.
 */
package com.welleno.android.ui.widget.image.coil;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import coil.request.ImageRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.sync.ConfigManager;
import sync.IdGenerator;
import app.util.ContextUtilsKt;
import app.tint.ViewExtensionsKt;
import coil.request.SuccessResult;
import coil.request.ErrorResult;

import kotlin.Pair;
import kotlin.Unit;

import coil.target.ImageViewTarget;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.ui.widget.image.BlackOverlayStyle;
import com.welleno.android.ui.widget.image.LightOverlayStyle;

import io.reactivex.disposables.Disposable;

import kotlin.NoWhenBranchMatchedException;

import kotlin.math.MathKt;

import androidx.palette.graphics.Palette;

import imageloader.ImageLoader;

public class CoilImageLoader implements ImageLoader {

    /**
     * Receives every result; rounding, aspect ratio, scale type and image matrix are also written
     * straight to this view.
     */
    private final CoilImageView imageView;
    private final ConfigManager configManager;
    /**
     * Shared Coil loader that runs both normal requests and preloads.
     */
    private final coil.ImageLoader coilSingleton;

    /**
     * The three data sources, checked in this order on each enqueue; uri outranks the other two
     * until it is cleared.
     */
    private Uri uri;
    private String sizedUrl;
    private String cachedData;
    private String memoryCacheKey;
    private Fallback placeholderOptions;
    private Fallback errorOptions;
    /**
     * Only null or non-null matters: enqueue turns crossfade on when this is non-null and does not
     * read the boolean value.
     */
    private Boolean crossfadeEnabled;
    /**
     * Receives the Palette of each loaded image; setting it also turns off hardware bitmaps in
     * enqueue.
     */
    private Function1<? super Palette, Unit> successListener;
    private boolean animationDisabled;
    private Disposable disposable;
    private Transform roundingOptions;
    /**
     * Two values divided by 100 to give horizontal and vertical positions; used only in
     * applyCropMatrix, after a successful load.
     */
    private Pair<Integer, Integer> centerPosition;
    /**
     * Night or light overlay chosen by usePlaceholderDrawable; a placeholder from setPlaceholder,
     * applied later in enqueue, replaces it.
     */
    private Drawable placeholderDrawable;
    private LoadListener loadListener;

    public CoilImageLoader(@org.jetbrains.annotations.NotNull CoilImageView imageView,
                           @org.jetbrains.annotations.NotNull ConfigManager configManager,
                           @org.jetbrains.annotations.NotNull coil.ImageLoader coilSingleton)
    {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        Intrinsics.checkNotNullParameter(coilSingleton, "coilImageLoader");

        this.imageView = imageView;
        this.configManager = configManager;
        this.coilSingleton = coilSingleton;
    }

    /**
     * Draws the result drawable into a bitmap at its intrinsic size and builds a Palette from it
     * off the caller's thread. enqueue disables hardware bitmaps whenever a listener is set, which
     * keeps the pixels readable for Palette.
     */
    private final void applyBitmapResult(SuccessResult result) {
        if (this.successListener != null) {
            Palette.Builder paletteBuilder = new Palette.Builder(androidx.core.graphics.drawable.DrawableKt.toBitmap(result.getDrawable(), result.getDrawable().getIntrinsicWidth(), result.getDrawable().getIntrinsicHeight(), null));
            paletteBuilder.generate(this::invokeListener);
        }
    }

    /**
     * Palette delivers its result asynchronously and may pass null; the listener field is read
     * again at that point.
     */
    private final void invokeListener(Palette palette) {
        if (palette != null) {
            Function1<? super Palette, Unit> function1 = this.successListener;
            if (function1 != null) {
                function1.invoke(palette);
            }
        }
    }

    /**
     * The same fallback serves as the placeholder while loading and as the image shown when the
     * request data is null.
     */
    private final void applyPlaceholder(ImageRequest.Builder builder) {
        Fallback fallback = this.placeholderOptions;
        if (fallback != null) {
            if (fallback instanceof ImageLoader.Fallback.ResourceFallback) {
                ImageLoader.Fallback.ResourceFallback resourceFallback = (ImageLoader.Fallback.ResourceFallback) fallback;
                builder.placeholder(resourceFallback.resource());
                builder.fallback(resourceFallback.resource());
            } else if (fallback instanceof ImageLoader.Fallback.DrawableFallback) {
                ImageLoader.Fallback.DrawableFallback drawableFallback = (ImageLoader.Fallback.DrawableFallback) fallback;
                builder.placeholder((Drawable) drawableFallback.drawable());
                builder.fallback((Drawable) drawableFallback.drawable());
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Changes the view itself rather than the request, so the shape stays on the view after the
     * load. Stroke gives a pill shape whose stroke sits inside padding and insets of half its
     * width; RoundCorners sets the radius on all four corners.
     */
    private final void applyRounding() {
        Transform transform = this.roundingOptions;
        if (transform != null) {
            if (transform instanceof ImageLoader.Transform.Stroke) {
                ImageLoader.Transform.Stroke stroke = (ImageLoader.Transform.Stroke) transform;
                this.imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());
                // The int cast truncates: a stroke width of 5f gives a padding of 2.
                int padding = (int) stroke.width() / 2;
                CoilImageView coilImageView = this.imageView;
                ViewExtensionsKt.applySpacing(coilImageView, padding, padding, padding, padding);
                ViewExtensionsKt.applyInsets(coilImageView, padding, padding, padding, padding);
                this.imageView.setStrokeWidth(stroke.width());
                this.imageView.setStrokeColorResource(stroke.colorResource());
                return;
            } else if (transform instanceof ImageLoader.Transform.RoundCorners) {
                this.imageView.setShapeAppearanceModel(
                        ShapeAppearanceModel.builder().setAllCorners(new RoundedCornerTreatment()).setAllCornerSizes(((ImageLoader.Transform.RoundCorners) transform).radius()).build()
                );
            }
        }
    }

    /**
     * Scales the image to cover the view, as center-crop does, then pans it toward the stored
     * position. The pan is clamped so the image edge never moves inside the view. Example with a
     * 100x100 view and a 200x100 image: scale is 1 and initialX is -50. Position 25 gives tx 0.25,
     * panX 50 and transformX 0, which shows the left edge. Position 50 gives transformX -50, the
     * centered crop. Position 100 gives panX -100, clamped to -50, so transformX is -100, which
     * shows the right edge.
     */
    private final void applyCropMatrix(SuccessResult result) {
        Pair<Integer, Integer> pair = this.centerPosition;
        if (pair != null) {
            final CoilImageView imageView = this.imageView;
            final float imageHorizontalPercent = 1 - ((float) pair.getFirst().intValue() / 100);
            final float imageVerticalPercent = 1 - ((float) pair.getSecond().intValue() / 100);
            final float centerFromTopLeft = 0.5f;

            float tx = imageHorizontalPercent - centerFromTopLeft;
            float ty = imageVerticalPercent - centerFromTopLeft;

            // The view's size is final only once it has been laid out and no layout is pending;
            // otherwise the same math runs on the next layout change.
            if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested()) {
                int intrinsicHeight = result.getDrawable().getIntrinsicHeight();
                int intrinsicWidth = result.getDrawable().getIntrinsicWidth();
                float widthScale = ((float) imageView.getWidth()) / ((float) intrinsicWidth);
                float heightScale = ((float) imageView.getHeight()) / ((float) intrinsicHeight);
                float scale = Math.max(widthScale, heightScale);
                float width = ((float) intrinsicWidth) * scale;
                float height = ((float) intrinsicHeight) * scale;

                float transformY = 0, transformX = 0;

                // Panning applies only on the axis where the scaled image overflows the view.
                // getHeight() / 2 is integer division, so an odd height of 101 counts as 50.
                if (MathKt.roundToInt(height) > imageView.getHeight()) {
                    float initialY = -(height / 2 - imageView.getHeight() / 2);
                    float panY = height * ty;
                    transformY = initialY + (panY > 0 ? Math.min(Math.abs(initialY), panY) : Math.max(initialY, panY));
                }

                if (MathKt.roundToInt(width) > imageView.getWidth()) {
                    float initialX = -(width / 2 - imageView.getWidth() / 2);
                    float panX = width * tx;
                    transformX = initialX + (panX > 0 ? Math.min(Math.abs(initialX), panX) : Math.max(initialX, panX));
                }

                // setImageMatrix has an effect only with the MATRIX scale type, so this replaces
                // any earlier scale type for as long as the view keeps this setting.
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                matrix.reset();
                // Scaling is applied first, so the later translation is in view pixels rather than
                // in image pixels.
                matrix.preScale(scale, scale);
                matrix.postTranslate(transformX, transformY);
                imageView.setImageMatrix(matrix);
            } else {
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        // Removed first so the listener runs once, on the first layout change
                        // after the load, and not on every later one.
                        view.removeOnLayoutChangeListener(this);
                        int intrinsicHeight = result.getDrawable().getIntrinsicHeight();
                        int intrinsicWidth = result.getDrawable().getIntrinsicWidth();
                        float widthScale = ((float) imageView.getWidth()) / ((float) intrinsicWidth);
                        float heightScale = ((float) imageView.getHeight()) / ((float) intrinsicHeight);
                        float scale = Math.max(widthScale, heightScale);
                        float width = ((float) intrinsicWidth) * scale;
                        float height = ((float) intrinsicHeight) * scale;

                        float transformY = 0, transformX = 0;

                        if (MathKt.roundToInt(height) > imageView.getHeight()) {
                            float initialY = -(height / 2 - imageView.getHeight() / 2);
                            float panY = height * ty;
                            transformY = initialY + (panY > 0 ? Math.min(Math.abs(initialY), panY) : Math.max(initialY, panY));
                        }

                        if (MathKt.roundToInt(width) > imageView.getWidth()) {
                            float initialX = -(width / 2 - imageView.getWidth() / 2);
                            float panX = width * tx;
                            transformX = initialX + (panX > 0 ? Math.min(Math.abs(initialX), panX) : Math.max(initialX, panX));
                        }

                        imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        Matrix matrix = new Matrix();
                        matrix.reset();
                        matrix.preScale(scale, scale);
                        matrix.postTranslate(transformX, transformY);
                        imageView.setImageMatrix(matrix);
                    }
                });
            }
        }
    }

    /**
     * Unlike the placeholder, the error fallback is used only when the request fails.
     */
    private final void applyError(ImageRequest.Builder builder) {
        Fallback fallback = this.errorOptions;
        if (fallback != null) {
            if (fallback instanceof ImageLoader.Fallback.ResourceFallback) {
                builder.error(((ImageLoader.Fallback.ResourceFallback) fallback).resource());
            } else if (fallback instanceof ImageLoader.Fallback.DrawableFallback) {
                builder.error((Drawable) ((ImageLoader.Fallback.DrawableFallback) fallback).drawable());
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public void load(Uri uri) {
        this.uri = uri;
        enqueue();
    }

    @Override
    public ImageLoader setScaleType2(android.widget.ImageView.ScaleType scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        imageView.setScaleType(scaleType);
        return this;
    }

    @Override
    public ImageLoader setRoundingOptions(Transform roundingOptions) {
        Intrinsics.checkNotNullParameter(roundingOptions, "roundingOptions");
        this.roundingOptions = roundingOptions;
        return this;
    }

    @Override
    public void loadWithSize(String url, ImageSize size) {
        IdGenerator generator = new IdGenerator(url, size != null ? Integer.valueOf(size.getSize()) : null);
        this.cachedData = generator.generate(this.configManager);
        this.uri = null;
        enqueue();
    }

    @Override
    public void preload(String url, ImageSize size) {
        // A request with no target: the image goes to the memory and disk caches only.
        String data = new IdGenerator(url, size != null ? Integer.valueOf(size.getSize()) : null).generate(this.configManager);
        coilSingleton.enqueue(new ImageRequest.Builder(imageView.getContext()).data(data).build());
    }

    @Override
    public ImageLoader setListener(Function1<? super Palette, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.successListener = listener;
        return this;
    }

    @Override
    public ImageLoader setAspectRatio(ImageLoader.ImageRequestBuilderListener aspectRatio) {
        Intrinsics.checkNotNullParameter(aspectRatio, "aspectRatio");
        imageView.setAspectRatioEnabled(true);
        if (aspectRatio instanceof ImageLoader.ImageRequestBuilderListener.Custom) {
            // The ratio is height divided by width, as the view takes it (its height is width × ratio).
            float ratio = aspectRatio.height() / aspectRatio.width();
            imageView.setAspectRatio(ratio);
        } else if (aspectRatio instanceof ImageLoader.ImageRequestBuilderListener.Ratio50x93) {
            imageView.setAspectRatio(0.53763443f);
        } else if (aspectRatio instanceof ImageLoader.ImageRequestBuilderListener.Ratio9x16) {
            imageView.setAspectRatio(0.5625f);
        }
        return this;
    }

    @Override
    public ImageLoader usePlaceholderDrawable() {
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        placeholderDrawable = ContextUtilsKt.isNightMode(context) ? new BlackOverlayStyle() : new LightOverlayStyle();
        return this;
    }

    @Override
    public ImageLoader setCenterPosition(Pair<Integer, Integer> centerPosition) {
        Intrinsics.checkNotNullParameter(centerPosition, "centerPosition");
        this.centerPosition = centerPosition;
        return this;
    }

    /**
     * Each call builds a new request from the current fields, so options set after a load affect
     * only later enqueues, including the one started after a success.
     */
    protected void enqueue() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

        this.disposable = null;
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        // Precedence example: after setUrlWithSize and then loadWithSize, uri is null and sizedUrl
        // is loaded first; once sizedUrl is cleared on success, the next enqueue loads cachedData.
        builder = builder.data(uri != null ? uri : sizedUrl != null ? sizedUrl : cachedData);
        builder = builder.target(new ImageViewTarget(imageView) {
            @Override
            public void onSuccess(Drawable result) {
                // Keep the current image when the target is handed no drawable
                if (result != null) {
                    super.onSuccess(result);
                }
            }
        });

        if (crossfadeEnabled != null) {
            // Uses the platform's short animation time as the crossfade duration in milliseconds.
            builder.crossfade(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }

        // Hardware bitmaps stay allowed only when animation is enabled and there is no Palette
        // listener.
        builder.allowHardware(!animationDisabled && successListener == null);
        applyRounding();
        // Must come before applyPlaceholder, so a Fallback placeholder, set later on the builder,
        // replaces the overlay drawable.
        applyPlaceholderDrawable(builder);
        applyPlaceholder(builder);
        applyMemoryCacheKey(builder);
        applyError(builder);
        attachRequestListener(builder);

        ImageRequest request = builder.build();
        coilSingleton.enqueue(request);
    }

    private final void applyPlaceholderDrawable(ImageRequest.Builder builder) {
        Drawable drawable = placeholderDrawable;
        if (drawable != null) {
            builder.placeholder((Drawable) drawable);
        }
    }

    private final void applyMemoryCacheKey(ImageRequest.Builder builder) {
        String str = memoryCacheKey;
        if (str != null) {
            builder.memoryCacheKey(str);
        }
    }

    @org.jetbrains.annotations.Nullable
    protected final String getCachedData() {
        return cachedData;
    }

    protected final void setCachedData( String str) {
        cachedData = str;
    }

    @org.jetbrains.annotations.Nullable
    protected final LoadListener getLoadListener() {
        return loadListener;
    }

    @Override
    public CoilImageLoader setMemoryCacheKey( String key) {
        memoryCacheKey = key;
        return this;
    }

    @Override
    public ImageLoader setUrlWithSize(String url, ImageSize size) {
        if (size != null) {
            this.sizedUrl = new IdGenerator(url, size.getSize()).generate(configManager);
        }

        return this;
    }

    @Override
    public ImageLoader setPlaceholder( Fallback placeholder,  Transform placeholderOptions) {
        this.placeholderOptions = placeholder;
        return this;
    }

    @Override
    public ImageLoader setError( Fallback error,  Transform errorOptions) {
        this.errorOptions = error;
        return this;
    }

    @Override
    public ImageLoader setLoadListenerHolder( LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    @Override
    public ImageLoader enableCrossfade() {
        this.crossfadeEnabled = true;
        return this;
    }

    @Override
    public ImageLoader disableAnimation() {
        this.animationDisabled = true;
        return this;
    }

    private final void attachRequestListener( ImageRequest.Builder builder) {
        builder.listener(new ImageRequest.Listener() {
            @Override
            public void onStart( ImageRequest request) {
            }

            @Override
            public void onSuccess( ImageRequest request,  SuccessResult result) {
                LoadListener loadListener = getLoadListener();
                if (loadListener != null) {
                    Function1<LoadListener.Size, Unit> onSize = loadListener.onSize();
                    if (onSize != null) {
                        onSize.invoke(new LoadListener.Size(result.getDrawable().getIntrinsicWidth(), result.getDrawable().getIntrinsicHeight()));
                    }
                }
                applyCropMatrix(result);
                applyBitmapResult(result);
                sizedUrl = null;

                // The new request is built inside enqueue before cachedData is cleared here, so it
                // still loads cachedData; on its own success cachedData is null and no further
                // request starts.
                if (getCachedData() != null) {
                    enqueue();
                }

                setCachedData(null);
            }

            @Override
            public void onCancel( ImageRequest request) {
            }

            @Override
            public void onError( ImageRequest request,  ErrorResult result) {
                LoadListener loadListener = getLoadListener();
                if (loadListener != null) {
                    Function1<Throwable, Unit> onError = loadListener.onError();
                    if (onError != null) {
                        onError.invoke(result.getThrowable());
                    }
                }
            }
        });
    }
}
