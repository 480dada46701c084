/*
 * Pending edits for the screen, held as two Options where None means not set and Some holds the
 * chosen value. It is a value type with equals and hashCode over both fields. The mask-based
 * constructor and copy$default let callers default or keep one field while replacing the other.
 */
package app.userstatus;

import com.welleno.android.core.data.model.ui.base.UserStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.option.Option;

public final class UserStatusState {
   private final Option<UserStatus> userStatus;
   private final Option<String> userPresenceMessage;

   public UserStatusState(Option<? extends UserStatus> userStatus, Option<String> userPresenceMessage) {
      // The unchecked cast narrows the wildcard, so the getter can return Option<UserStatus>.
      this.userStatus = (Option<UserStatus>) userStatus;
      this.userPresenceMessage = userPresenceMessage;
   }

   /**
    * Mask bit 1 makes the status None and bit 2 makes the message None. Mask 3 gives the empty
    * state used by the model's defaults.
    */
   public UserStatusState(Option userStatus, Option userPresenceMessage, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new Option.None() : userStatus,
            (mask & 2) != 0 ? new Option.None() : userPresenceMessage);
   }

   public UserStatusState() {
      this((Option) null, (Option) null, 3, (DefaultConstructorMarker) null);
   }

   /**
    * A set bit keeps the current field. Example: setAwayStatus passes mask 2, which takes the new
    * status and keeps the old message.
    */
   public static UserStatusState copy$default(UserStatusState state, Option userStatus, Option userPresenceMessage, int mask, Object marker) {
      return state.copy((mask & 1) != 0 ? state.userStatus : userStatus,
            (mask & 2) != 0 ? state.userPresenceMessage : userPresenceMessage);
   }

   public final UserStatusState copy(Option<? extends UserStatus> userStatus, Option<String> userPresenceMessage) {
      return new UserStatusState(userStatus, userPresenceMessage);
   }

   public final Option<String> getUserPresenceMessage() {
      return this.userPresenceMessage;
   }

   public final Option<UserStatus> getUserStatus() {
      return this.userStatus;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserStatusState)) {
         return false;
      } else {
         UserStatusState state = (UserStatusState) other;
         if (!Intrinsics.areEqual(this.userStatus, state.userStatus)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userPresenceMessage, state.userPresenceMessage)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the same two fields as equals, so equal states hash alike.
      return this.userStatus.hashCode() * 31 + this.userPresenceMessage.hashCode();
   }

   @Override
   public String toString() {
      return "UserStatusState(userStatus=" + this.userStatus + ", userPresenceMessage=" + this.userPresenceMessage + ")";
   }
}
