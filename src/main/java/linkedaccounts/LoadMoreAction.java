/*
 * Immutable load-more request whose connected flag decides which reload relay the fragment fires;
 * an instance built with no argument is not connected.
 */
package linkedaccounts;

public final class LoadMoreAction {

  private final boolean isConnected;

  public LoadMoreAction(boolean isConnected) {
    this.isConnected = isConnected;
  }

  public LoadMoreAction() {
    this(false);
  }

  public final boolean isConnected() {
    return isConnected;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LoadMoreAction)) {
      return false;
    }
    LoadMoreAction action = (LoadMoreAction) other;
    return isConnected == action.isConnected;
  }

  @Override
  public int hashCode() {
    // true hashes to 1 and false to 0, consistent with equals, which compares only the flag.
    return isConnected ? 1 : 0;
  }

  @Override
  public String toString() {
    return "LoadMoreAction(isConnected=" + isConnected + ")";
  }
}
