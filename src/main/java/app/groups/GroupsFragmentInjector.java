/*
 * Static setters that write the presenter and adapter straight into a GroupsFragment's public
 * fields, which its getters otherwise report as unset.
 */
package app.groups;

public final class GroupsFragmentInjector {
  public static void setPresenter (GroupsFragment instance, GroupsPresenter presenter_) {
    instance.presenter = presenter_;
  }

  public static void setGroupsAdapter (GroupsFragment instance, GroupChatClickBinder groupsAdapter_) {
    instance.groupsAdapter = groupsAdapter_;
  }
}
