/*
 * Immutable navigation action carrying a filter id and a filter name, with value equality over
 * both fields; the constructor rejects null for either, so equals, hashCode and toString never see
 * a null field.
 */
package feed.filtered;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.Intrinsics;

public final class FilteredFeedAction implements NavigationAction {
   private final String filterId;
   private final String filterName;

   public FilteredFeedAction(String filterId, String filterName) {
      super();
      Intrinsics.checkNotNullParameter(filterId, "filterId");
      Intrinsics.checkNotNullParameter(filterName, "filterName");
      this.filterId = filterId;
      this.filterName = filterName;
   }

   public final String getFilterId() {
      return this.filterId;
   }

   public final String getFilterName() {
      return this.filterName;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FilteredFeedAction)) {
         return false;
      } else {
         FilteredFeedAction action = (FilteredFeedAction) other;
         if (!Intrinsics.areEqual(this.filterId, action.filterId)) {
            return false;
         } else {
            // Equal only when both the id and the name match, which keeps equals consistent with
            // hashCode.
            return Intrinsics.areEqual(this.filterName, action.filterName);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: id "a" (hash 97) and name "b" (hash 98) give 97 * 31 + 98 = 3105; large hashes
      // wrap around in int arithmetic.
      return (this.filterId.hashCode() * 31) + this.filterName.hashCode();
   }

   @Override
   public String toString() {
      return "FilteredFeedAction(filterId=" + this.filterId + ", filterName=" + this.filterName + ')';
   }
}
