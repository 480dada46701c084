/*
 * Turns an optional no-argument callback into the one-argument function that processPost
 * subscribes with. The received ApiResource is cast but never read, and the callback runs only
 * when it is non-null.
 */
package app.clientaction;

import kotlin.Unit;

import com.welleno.android.core.data.model.remote.ApiResource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApiResourceCallback extends Lambda implements Function1 {
    ApiResourceCallback(Function0<Unit> callback) {
        // Arity 1 matches the single resource argument.
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object resource) {
        this.onResourceReceived((ApiResource<Object>) resource);
        return Unit.INSTANCE;
    }

    final Function0<Unit> callback;

    public final void onResourceReceived(ApiResource<Object> apiResource) {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
