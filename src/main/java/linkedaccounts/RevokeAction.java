/*
 * Immutable pair of a service and one of its linked accounts, with value equality over both
 * fields.
 */
package linkedaccounts;

import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import java.util.Objects;

public final class RevokeAction {

  private final LinkedAccountService service;
  private final LinkedAccount linkedAccount;

  public RevokeAction(LinkedAccountService service, LinkedAccount linkedAccount) {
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
    return "RevokeAction(service=" + service + ", linkedAccount=" + linkedAccount + ")";
  }

  @Override
  public int hashCode() {
    // Both fields are dereferenced here, so hashing needs both to be non-null, while equals
    // accepts nulls through Objects.equals; for hashes s and a the result is 31s + a.
    return service.hashCode() * 31 + linkedAccount.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RevokeAction)) {
      return false;
    }
    RevokeAction action = (RevokeAction) other;
    if (!Objects.equals(service, action.service)) {
      return false;
    }
    if (!Objects.equals(linkedAccount, action.linkedAccount)) {
      return false;
    }
    return true;
  }
}
