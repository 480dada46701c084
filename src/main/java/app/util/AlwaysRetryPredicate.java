/*
 * Retry predicate that answers true for every error, so it never stops a retry loop; RetryKt uses
 * its single shared INSTANCE as the default predicate.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


final class AlwaysRetryPredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
    public static final AlwaysRetryPredicate INSTANCE = new AlwaysRetryPredicate();

    @Override
    public final Boolean invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "<anonymous parameter 0>");
        return Boolean.TRUE;
    }

    AlwaysRetryPredicate() {
        // The argument 1 gives the Kotlin Lambda base an arity of one parameter.
        super(1);
    }
}
