/*
 * Injection entry point that HiltBaseFragment.inject calls for an AddMemberFragment.
 */
package app.addmember;

public interface AddMemberFragmentComponent {
    void inject(AddMemberFragment fragment);
}
