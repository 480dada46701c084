package app.util;

/**
 * Ignores the error and always retries. It holds no state, so one shared instance serves every
 * caller.
 */
final class AlwaysRetryPredicate extends oi.m_2<Boolean> implements ni.l_2<Throwable, Boolean> {
    public static final AlwaysRetryPredicate INSTANCE = new AlwaysRetryPredicate();

    @Override
    public final Boolean invoke(Throwable error) {
        oi.l_2.f(error, "<anonymous parameter 0>");
        return Boolean.TRUE;
    }

    AlwaysRetryPredicate() {
        super(1);
    }
}
