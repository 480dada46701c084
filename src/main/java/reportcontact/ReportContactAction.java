/*
 * Holds a value with equality based on userId. Two actions for the same user, including two with a
 * null id, compare equal and hash alike.
 */
package reportcontact;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Posted on the event bus to open the report screen for one contact.
 */
public final class ReportContactAction implements NavigationAction {
    private final String userId;

    public ReportContactAction(String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ReportContactAction
                && java.util.Objects.equals(this.userId, ((ReportContactAction) other).userId));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches Objects.equals treating two nulls as equal.
        return this.userId == null ? 0 : this.userId.hashCode();
    }

    @Override
    public String toString() {
        return "ReportContactAction(userId=" + this.userId + ')';
    }
}
