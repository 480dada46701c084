/*
 * Injection hook that HiltInjectedDialog casts its generated component to on attach.
 */
package app.debugmenu;

public interface DebugMenuDialogInjector {
    void inject(DebugMenuDialog debugMenuDialog);
}
