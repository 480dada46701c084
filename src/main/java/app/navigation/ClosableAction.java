/*
 * Stateless navigation action whose instances all equal each other, with a constant hash of 1 to
 * stay consistent with that equals.
 */
package app.navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ClosableAction implements NavigationAction {
    @Override
    public boolean equals(Object other) {
        return other instanceof ClosableAction;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
