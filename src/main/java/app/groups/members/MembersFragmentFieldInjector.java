/*
 * Assigns the fragment's public presenter and adapter fields directly; both have to run before
 * onCreate, which reads the adapter.
 */
package app.groups.members;

public final class MembersFragmentFieldInjector {
    public static void setPresenter(MembersFragment membersFragment, GroupMembersPresenter groupMembersPresenter) {
        membersFragment.membersPresenter = groupMembersPresenter;
    }

    public static void setAdapter(MembersFragment membersFragment, MembersAdapter membersAdapter) {
        membersFragment.membersAdapter = membersAdapter;
    }
}
