/*
 * The type the generated component is cast to so it can inject an InvitePeopleFragment.
 */
package app.connectionrequest;

public interface ConnectionFragmentInjector {
  void inject(InvitePeopleFragment injectedFragment);
}
