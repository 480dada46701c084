/*
 * Static setters that write the two injected presenter fields of UserStatusFragment directly, with
 * no checks.
 */
package app.userstatus;

import accountselect.DefaultAccountPresenter;

public final class UserStatusFragmentFieldInjector {
  public static void setPresenter(UserStatusFragment instance, UserStatusPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setAccountPresenter(UserStatusFragment instance,
      DefaultAccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }
}
