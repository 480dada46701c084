/*
 * Stores the given presenter in the fragment's invitePeoplePresenter field; nothing else happens
 * here.
 */
package app.connectionrequest;

public final class ConnectionFragmentInjection {
  public static void injectPresenter(InvitePeopleFragment injectedFragment,
      ConnectionRequestPresenterImpl presenter) {
    injectedFragment.invitePeoplePresenter = presenter;
  }
}
