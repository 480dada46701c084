/*
 * Supplies a new AvatarView for each Context passed to invoke, packaged as a Kotlin Function1 so
 * view creation can be handed around as a value.
 */
package app.feed.card;

import android.content.Context;

import com.welleno.android.ui.widget.image.AvatarView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarViewFactory extends Lambda<AvatarView> implements Function1<Context, AvatarView> {

    @Override
    public final AvatarView invoke(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return new AvatarView(ctx);
    }


    /**
     * The function keeps no state, so this one instance serves every caller.
     */
    public static final AvatarViewFactory INSTANCE = new AvatarViewFactory();

    public AvatarViewFactory() {
        super(1);
    }
}
