/*
 * Navigation action with no data; the private constructor leaves INSTANCE as its only object.
 */
package feed.filtered;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class FilteredFeedEmptyAction implements NavigationAction {
   public static final FilteredFeedEmptyAction INSTANCE = new FilteredFeedEmptyAction();

   private FilteredFeedEmptyAction() {
   }
}
