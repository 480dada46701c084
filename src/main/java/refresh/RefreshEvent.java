/*
 * Value holder for the model a refresh concerns; two events are equal when their models are equal,
 * null included, and the hash follows the model's hash.
 */
package refresh;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshEvent<M> {
   private final M model;

   public RefreshEvent(M model) {
      this.model = model;
   }

   @SuppressWarnings("unchecked")
   public RefreshEvent(Object model, int mask, DefaultConstructorMarker marker) {
      this((M)((mask & 1) != 0 ? null : model));
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once; otherwise models compare with null-safe equality, so
      // two events with null models are equal.
      if (this != other) {
         if (!(other instanceof RefreshEvent)) {
            return false;
         }

         RefreshEvent event = (RefreshEvent)other;
         if (!Intrinsics.areEqual(this.model, event.model)) {
            return false;
         }
      }

      return true;
   }

   public final M getModel() {
      return this.model;
   }

   @Override
   public int hashCode() {
      Object value = this.model;
      int hash;
      // A null model hashes to 0, which matches equals treating null models as equal.
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      return hash;
   }

   @Override
   public String toString() {
      return "RefreshEvent(model=" + this.model + ")";
   }

   public RefreshEvent() {
      this((Object)null, 1, (DefaultConstructorMarker)null);
   }
}
