package lornelin;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;

import app.function.l_2;

import app.collections.m_2;

final class HasDataPredicate extends m_2<Boolean> implements l_2<ApiResource<FeedPreviewLink>, Boolean> {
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
