/*
 * The injection target InjectableFragment calls once to fill a SnoozeDialogFragment's
 * dependencies.
 */
package snooze;

public interface SnoozeDialogInjector {
    void inject(SnoozeDialogFragment fragment);
}
