/*
 * Declares injection of a MembersFragment instance's dependencies.
 */
package app.groups.members;

public interface MembersFragmentComponent {
    void inject(MembersFragment membersFragment);
}
