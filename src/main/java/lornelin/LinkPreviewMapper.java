/*
 * Turns a remote preview resource into a link preview state by wrapping its data in a
 * ShareBoxLinkPreview; one shared instance serves every fetch.
 */
package lornelin;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;
import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkPreview;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LinkPreviewMapper extends Lambda<UrlPreviewState> implements Function1<ApiResource<FeedPreviewLink>, UrlPreviewState> {
   public static final LinkPreviewMapper INSTANCE = new LinkPreviewMapper();

   LinkPreviewMapper() {
      super(1);
   }

   @Override
   public final UrlPreviewState invoke(ApiResource<FeedPreviewLink> it) {
      // Expects non-null data; fetchLinkPreview applies HasDataPredicate before this mapper, so
      // resources without data never reach it.
      FeedPreviewLink link = (FeedPreviewLink)it.getData();
      return new UrlPreviewState.LinkPreviewState(new ShareBoxLinkPreview(link));
   }
}
