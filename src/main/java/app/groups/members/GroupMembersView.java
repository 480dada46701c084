/*
 * Display contract for a member list: a loading toggle, content, empty and error states, and the
 * group member items to render.
 */
package app.groups.members;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import java.util.List;

import groupdetail.GroupDetailView;

public interface GroupMembersView extends GroupDetailView {
    void setLoading(boolean isLoading);

    void showContent();

    void showEmptyState();

    void showError(Throwable throwable);

    void showMembers(List<GroupMemberItem> memberItems);
}
