package app.feed;

import com.welleno.android.core.data.model.ui.SyncResponse;

import io.reactivex.functions.BiFunction;

// Passes the first source's value on; the second source only triggers a new emission.
public final class SyncResponseZipper<T1, T2, R> implements BiFunction<T1, T2, R> {
    /**
     * loadForEvent uses this with message sync first and badge sync second.
     */
    @Override
    public final R apply(final T1 t1, final T2 t2) {
        final SyncResponse syncResponse = (SyncResponse)t2;
        return (R)t1;
    }
}
