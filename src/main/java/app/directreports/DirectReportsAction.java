/*
 * Immutable navigation action that carries a user id and a display name. Equality, hashing and the
 * string form all use both fields.
 */
package app.directreports;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.Intrinsics;

public final class DirectReportsAction implements NavigationAction {
  private final String userId;
  private final String displayName;

  public DirectReportsAction(String userId, String displayName) {
    this.userId = userId;
    this.displayName = displayName;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final String getDisplayName() {
    return this.displayName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DirectReportsAction)) {
      return false;
    }
    DirectReportsAction that = (DirectReportsAction) other;

    if (!Intrinsics.areEqual(this.userId, that.userId))
      return false;
    if (!Intrinsics.areEqual(this.displayName, that.displayName))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // userId is dereferenced directly, so it must be non-null here, although equals accepts null
    // through Intrinsics.areEqual. A null displayName adds 0 to the hash.
    int result = this.userId.hashCode();
    result = 31 * result + (this.displayName == null ? 0 : this.displayName.hashCode());

    return result;
  }

  @Override
  public String toString() {
    return "DirectReportsAction(userId=" + this.userId + ", displayName=" + this.displayName + ")";
  }
}
