/*
 * Builds the adapter for the full-screen media viewer by registering three delegates: local image,
 * video and remote image. All three share one relay that this class creates itself. The two image
 * delegates also receive the caller's load-start and single-tap callbacks, and the video delegate
 * receives only the relay.
 */
package app.ui.diff;

import app.fragments.DiffItemAdapter;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.lightbox.LightboxImageDelegate;
import app.ui.lightbox.LightboxRemoteImageDelegate;
import app.ui.lightbox.LightboxVideoDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.welleno.android.core.data.model.ui.base.DiffItem;

public final class ConversationDiffer extends DiffItemAdapter {
    /**
     * Created once in the constructor and shared by all three delegates. Nothing outside this
     * class holds a reference to it.
     */
    private final PublishRelay<DiffItem> diffRelay;

    /**
     * The callbacks go to both image delegates, so a load start or single tap from either one
     * calls the same functions.
     */
    public ConversationDiffer(@NotNull Function0<Unit> onLoadStart, @NotNull Function0<Unit> onSingleTap) {
        super();
        // The factory result is null-checked before the relay is stored and used.
        final PublishRelay<DiffItem> gen = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(gen, "create()");
        this.diffRelay = gen;
        this.delegatesManager
                .addDelegate(new LightboxImageDelegate(diffRelay, onLoadStart, onSingleTap))
                .addDelegate(new LightboxVideoDelegate(diffRelay))
                .addDelegate(new LightboxRemoteImageDelegate(diffRelay, onLoadStart, onSingleTap));
    }
}
