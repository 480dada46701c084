/*
 * Supplies a new AppCompatTextView for each Context passed to invoke, packaged as a Kotlin
 * Function1 so view creation can be handed around as a value.
 */
package app.feed.card;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppCompatTextViewFactory extends Lambda<AppCompatTextView> implements Function1<Context, AppCompatTextView> {

    @Override
    public final AppCompatTextView invoke(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return new AppCompatTextView(ctx);
    }


    /**
     * One shared instance is enough because the function keeps no state between calls.
     */
    public static final AppCompatTextViewFactory INSTANCE = new AppCompatTextViewFactory();

    public AppCompatTextViewFactory() {
        super(1);
    }
}
