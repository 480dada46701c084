/*
 * Immutable snapshot of the screen: the pending edits in a UserStatusState plus the loaded
 * account, which is null until it arrives. The presenter replaces the whole snapshot on each
 * change. The fragment reads hasChanges to decide whether Update is enabled, and that test
 * compares the pending values with the account's own.
 */
package app.userstatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.welleno.android.core.data.model.entity.account.Account;
import app.option.Option;

public final class UserStatusModel {
   private final UserStatusState userStatusState;
   private final Account account;

   public UserStatusModel(UserStatusState userStatusState, Account account) {
      this.userStatusState = userStatusState;
      this.account = account;
   }

   /**
    * Mask bit 1 substitutes an empty state, with both fields None, and bit 2 substitutes a null
    * account. Mask 3 gives the all-default model.
    */
   public UserStatusModel(UserStatusState userStatusState, Account account, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new UserStatusState((Option) null, (Option) null, 3, (DefaultConstructorMarker) null) : userStatusState,
            (mask & 2) != 0 ? null : account);
   }

   public final UserStatusState getUserStatusState() {
      return this.userStatusState;
   }

   public final Account getAccount() {
      return this.account;
   }

   /**
    * True only when the message is set, differs from the account's message and is not blank.
    * Example: the account has "Out" and the pending message is "". They differ, but blank counts
    * as no change, so clearing the text alone never enables Update.
    */
   public final boolean hasMessageChanged() {
      boolean changed = false;
      if (this.userStatusState.getUserPresenceMessage().isSome()) {
         Object message = this.userStatusState.getUserPresenceMessage().getOrNull();
         Account account = this.account;
         if (!Intrinsics.areEqual(message, account != null ? account.getUserPresenceMessage() : null)) {
            String text = (String) this.userStatusState.getUserPresenceMessage().getOrNull();
            if (text != null && !StringsKt.isBlank(text)) {
               changed = true;
            }
         }
      }

      return changed;
   }

   /**
    * A set status that differs from the account's counts as a change. Example: the account has
    * None and the pending value is Away, so this returns true. With no account loaded, any set,
    * non-null status counts.
    */
   public final boolean hasStatusChanged() {
      if (this.userStatusState.getUserStatus().isSome()) {
         Object status = this.userStatusState.getUserStatus().getOrNull();
         Account account = this.account;
         if (!Intrinsics.areEqual(status, account != null ? account.getUserPresenceStatus() : null)) {
            return true;
         }
      }

      return false;
   }

   public final boolean hasChanges() {
      return this.hasMessageChanged() || this.hasStatusChanged();
   }

   public final UserStatusModel copy(UserStatusState userStatusState, Account account) {
      return new UserStatusModel(userStatusState, account);
   }

   /**
    * A set mask bit keeps the model's current field. The presenter passes mask 2, which replaces
    * the state and keeps the account.
    */
   public static UserStatusModel copy$default(UserStatusModel model, UserStatusState userStatusState, Account account, int mask, Object marker) {
      return model.copy((mask & 1) != 0 ? model.userStatusState : userStatusState,
            (mask & 2) != 0 ? model.account : account);
   }

   @Override
   public String toString() {
      return "UserStatusModel(userStatusState=" + this.userStatusState + ", account=" + this.account + ")";
   }

   @Override
   public int hashCode() {
      // Built over the same two fields as equals; a null account adds 0.
      int result = this.userStatusState.hashCode() * 31;
      Account account = this.account;
      return result + (account == null ? 0 : account.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserStatusModel)) {
         return false;
      } else {
         UserStatusModel model = (UserStatusModel) other;
         if (!Intrinsics.areEqual(this.userStatusState, model.userStatusState)) {
            return false;
         } else if (!Intrinsics.areEqual(this.account, model.account)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Empty state and no account, the same start as the presenter's initial model.
    */
   public UserStatusModel() {
      this((UserStatusState) null, (Account) null, 3, (DefaultConstructorMarker) null);
   }
}
