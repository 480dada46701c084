/*
 * Supplies a new BlinkImageViewImpl for each Context passed to invoke, as a Kotlin Function1
 * value; a null Context is rejected by the parameter check before any view is built.
 */
package app.feed.card;

import android.content.Context;

import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlinkImageViewFactory extends Lambda<BlinkImageViewImpl> implements Function1<Context, BlinkImageViewImpl> {

    @Override
    public final BlinkImageViewImpl invoke(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return new BlinkImageViewImpl(ctx);
    }


    public static final BlinkImageViewFactory INSTANCE = new BlinkImageViewFactory();

    public BlinkImageViewFactory() {
        super(1);
    }
}
