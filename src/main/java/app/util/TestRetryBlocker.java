/*
 * A Throwable with a fixed message; catch blocks for Exception don't catch it.
 */
package app.util;

public final class TestRetryBlocker extends Throwable {
    public TestRetryBlocker() {
        super("Test retry blocker");
    }
}
