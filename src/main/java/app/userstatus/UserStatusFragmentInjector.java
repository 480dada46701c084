/*
 * Component contract that HiltBaseFragment.inject casts its generated component to.
 */
package app.userstatus;

public interface UserStatusFragmentInjector {
  void inject(UserStatusFragment userStatusFragment);
}
