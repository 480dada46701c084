/*
 * A contract for an object that fills in a GroupsFragment's injected members.
 */
package app.groups;

public interface GroupsFragmentMembersInjector {
  void injectMembers (GroupsFragment arg0);
}
