/*
 * Stateless marker with one shared instance, kept single by the private constructor; it is not a
 * NavigationAction.
 */
package app.navigation;

public final class ClearAction {
    public static final ClearAction instance = new ClearAction();

    private ClearAction() {
    }
}
