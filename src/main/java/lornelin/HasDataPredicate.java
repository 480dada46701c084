/*
 * Tells whether an API resource carries data, returning true for non-null data and false
 * otherwise. The remote branch of fetchLinkPreview filters with it so LinkPreviewMapper never
 * reads null data.
 */
package lornelin;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class HasDataPredicate extends Lambda<Boolean> implements Function1<ApiResource<FeedPreviewLink>, Boolean> {
   public static final HasDataPredicate INSTANCE = new HasDataPredicate();

   HasDataPredicate() {
      super(1);
   }

   @Override
   public final Boolean invoke(ApiResource<FeedPreviewLink> it) {
      boolean hasData;
      if (it.getData() != null) {
         hasData = true;
      } else {
         hasData = false;
      }

      return hasData;
   }
}
