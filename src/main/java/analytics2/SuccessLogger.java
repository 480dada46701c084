/*
 * Shared one-argument Kotlin callback used as the next-item handler for the folder analytics post.
 * Its generic invoke casts the argument to ApiResource and logs an info line without reading the
 * resource.
 */
package analytics2;

import logging.Logger;

import com.welleno.android.core.data.model.remote.ApiResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SuccessLogger extends Lambda implements Function1 {
    public static final SuccessLogger INSTANCE = new SuccessLogger();

    SuccessLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ApiResource) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiResource<Object> success) {
        Logger.INSTANCE.info("Recorded post analytics");
    }
}
