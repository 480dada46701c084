/*
 * Immutable service-and-account pair sent on the fragment's revoke-confirmed relay when a revoke
 * is confirmed; the fragment reads its ids to call revokeLinkedAccount.
 */
package linkedaccounts;

import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import java.util.Objects;

public final class RevokeConfirmedAction {

  private final LinkedAccountService service;
  private final LinkedAccount linkedAccount;

  public RevokeConfirmedAction(LinkedAccountService service, LinkedAccount linkedAccount) {
    this.service = service;
    this.linkedAccount = linkedAccount;
  }

  public final LinkedAccountService getService() {
    return service;
  }

  public final LinkedAccount getLinkedAccount() {
    return linkedAccount;
  }

  @Override
  public String toString() {
    return "RevokeConfirmedAction(service=" + service + ", linkedAccount=" + linkedAccount + ")";
  }

  @Override
  public int hashCode() {
    // Hashing needs both fields to be non-null, since each is dereferenced, while equals tolerates
    // nulls through Objects.equals. With service hash 2 and account hash 5 the result is 2*31 + 5
    // = 67.
    return service.hashCode() * 31 + linkedAccount.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RevokeConfirmedAction)) {
      return false;
    }
    RevokeConfirmedAction action = (RevokeConfirmedAction) other;
    if (!Objects.equals(service, action.service)) {
      return false;
    }
    if (!Objects.equals(linkedAccount, action.linkedAccount)) {
      return false;
    }
    return true;
  }
}
