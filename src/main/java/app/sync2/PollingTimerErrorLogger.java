package app.sync2;

import ci.w_2;

import kk.a_2;

import app.function.l_2;

import app.collections.m_2;

final class PollingTimerErrorLogger extends m_2 implements l_2 {
    public static final PollingTimerErrorLogger INSTANCE = new PollingTimerErrorLogger();

    PollingTimerErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument throws ClassCastException here.
        invoke((Throwable) o);
        return w_2.a;
    }

    /**
     * Logs only; the timer subscription itself has already ended with this error.
     */
    public final void invoke(Throwable e) {
        a_2.a.e(e, "Thread: " + Thread.currentThread().getName() + ", PollingTimer: Error in polling timer.");
    }
}
