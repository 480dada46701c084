/*
 * Component interface declaring a single inject method for LinkedAccountsFragment.
 */
package linkedaccounts;

public interface LinkedAccountsComponent {
  void inject(LinkedAccountsFragment fragment);
}
