/*
 * Assigns the two presenters and the adapter into the fragment's public fields;
 * LinkedAccountsFragment dereferences them from onCreate on, so these calls must come first.
 */
package linkedaccounts;

import app.account.link.GoogleAccountLinkPresenter;

public final class LinkedAccountsInjector {

  public static void injectPresenter(LinkedAccountsFragment receiver,
      LinkedAccountsPresenter presenter) {
    receiver.linkedAccountsPresenter = presenter;
  }

  public static void injectAdapter(LinkedAccountsFragment receiver,
      LinkedAccountsAdapter adapter) {
    receiver.linkedAccountsAdapter = adapter;
  }

  public static void injectGoogleAuthPresenter(LinkedAccountsFragment receiver,
      GoogleAccountLinkPresenter presenter) {
    receiver.googleAuthPresenter = presenter;
  }
}
