/*
 * Binds one lightbox image: sets the shared-element transition name, runs the load-start callback,
 * loads the key at the largest size with fit-center scaling, and routes confirmed single taps to
 * an optional callback. Both callbacks may be null and are then skipped.
 */
package app.ui.lightbox;

import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.ui.widget.image.BlinkScaleImageViewImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LightboxImageBindingKt {
    public static final void bindImage(BlinkScaleImageViewImpl imageView, String placeholderUrl, String key, String primary, final Function0 onLoadStart, final Function0 onSingleTap) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        ViewCompat.setTransitionName(imageView, primary);
        if (onLoadStart != null) {
            onLoadStart.invoke();
        }
        // The scale type is applied to the loader that copy() returns, and that loader starts the
        // load.
        imageView.getImageLoader().copy().setScaleType2(ImageView.ScaleType.FIT_CENTER).load(key, ImageSize.MASSIVE);
        imageView.setSingleTapConfirmedListener(new Function0() {
            @Override
            public final Object invoke() {
                return LightboxImageBindingKt.bindImage$lambda$0(onSingleTap);
            }
        });
    }

    /**
     * Returns Unit whether or not a callback was given, as Function0 needs a value.
     */
    static Unit bindImage$lambda$0(Function0 onSingleTap) {
        if (onSingleTap != null) {
            onSingleTap.invoke();
        }
        return Unit.INSTANCE;
    }
}
