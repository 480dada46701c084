/*
 * Navigation action carrying a group id; the constructor's Kotlin parameter check throws at once
 * when the id is null.
 */
package app.mirovia;

import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class GroupIdAction implements NavigationAction {
    private final String groupId;

    public String getGroupId() {
        return this.groupId;
    }

    public GroupIdAction(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        this.groupId = groupId;
    }
}
