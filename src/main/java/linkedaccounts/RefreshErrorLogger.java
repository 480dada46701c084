package linkedaccounts;

final class RefreshErrorLogger extends oi.m_2 implements ni.l_2 {
    public static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger();

    RefreshErrorLogger() {
        super(1);
    }

    /**
     * The generic entry casts its argument to Throwable, so any other type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return ci.w_2.a;
    }

    public final void invoke(Throwable th) {
        kk.a_2.a.e(th, "Error refreshing token");
    }
}
