/*
 * Navigation action posted once a report is sent, carrying the reported user's id, which may be
 * null.
 */
package reportcontact;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ReportUserNavigationAction implements NavigationAction {
    private final String userId;

    public ReportUserNavigationAction(String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return this.userId;
    }
}
