package lornelin;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;
import com.welleno.android.core.data.model.ui.feed.AlteFenLinkPreview;

import app.function.l_2;

import app.collections.m_2;

final class LinkPreviewMapper extends m_2<UrlPreviewState> implements l_2<ApiResource<FeedPreviewLink>, UrlPreviewState> {
   public static final LinkPreviewMapper INSTANCE = new LinkPreviewMapper();

   LinkPreviewMapper() {
      super(1);
   }

   @Override
   public final UrlPreviewState invoke(ApiResource<FeedPreviewLink> it) {
      FeedPreviewLink link = (FeedPreviewLink)it.getData();
      return new UrlPreviewState.LinkPreviewState(new AlteFenLinkPreview(link));
   }
}
