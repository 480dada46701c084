/*
 * Component interface that HiltBaseFragment casts to when injecting an InviteMemberFragment.
 */
package app.invite;

public interface InviteMemberComponent {
    void inject(InviteMemberFragment inviteMemberFragment);
}
