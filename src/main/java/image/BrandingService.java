/*
 * Builds a Coil request for the URL with hardware bitmaps off and an optional circle crop,
 * enqueues it on the shared loader fetched through a Hilt entry point, and reports either a Bitmap
 * or the throwable to the callback. The request's Disposable is only known once enqueue returns,
 * so it is parked in a holder that the success result's release function reads when it is called.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.concurrent.atomic.AtomicReference;

import coil.request.Disposable;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import coil.transform.CircleCropTransformation;
import dagger.hilt.EntryPoints;
import kotlin.Unit;

/**
 * Loads one image as a bitmap with the app's shared image loader (the one whose HTTP client carries
 * the session) and hands it to a LoadCallback. The result's callback cancels the load.
 */
public final class BrandingService {
    private final Context context;

    public BrandingService(Context context) {
        this.context = context;
    }

    /**
     * Loads the image at url; circle crops it to a circle, for icons the system does not mask.
     */
    public void load(String url, boolean circle, LoadCallback callback) {
        // Read lazily by the release function; if that runs before enqueue has returned, the
        // holder is still empty and nothing is cancelled.
        AtomicReference<Disposable> disposable = new AtomicReference<>();
        // Hardware bitmaps are turned off because they cannot be drawn into a software Canvas or
        // have their pixels read, and the callback is handed a plain Bitmap.
        ImageRequest.Builder request = new ImageRequest.Builder(context)
                .data(url)
                .allowHardware(false)
                .listener(new ImageRequest.Listener() {
                    @Override
                    public void onSuccess(ImageRequest request, SuccessResult result) {
                        callback.onSuccess(new BitmapResult(toBitmap(result.getDrawable()), () -> {
                            Disposable loading = disposable.get();
                            if (loading != null) {
                                loading.dispose();
                            }
                            return Unit.INSTANCE;
                        }));
                    }

                    @Override
                    public void onError(ImageRequest request, ErrorResult result) {
                        callback.onError(result.getThrowable());
                    }
                });
        if (circle) {
            request.transformations(new CircleCropTransformation());
        }
        // Entry points hang off the application component, hence the application context.
        ImageLoaderComponent.ImageLoaderEntryPoint entryPoint =
                EntryPoints.get(context.getApplicationContext(), ImageLoaderComponent.ImageLoaderEntryPoint.class);
        disposable.set(entryPoint.imageLoaderProvider().getImageLoader().enqueue(request.build()));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap rejects sides below 1,
        // so each side is clamped to at least 1: a -1 by 40 drawable becomes a 1 by 40 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
