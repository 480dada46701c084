/*
 * Holds the preview a share box shows for a URL: either a link preview or a video preview, each
 * wrapping its data.
 */
package lornelin;

import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkPreview;
import com.welleno.android.core.data.model.ui.feed.ShareBoxVideoPreview;

public abstract class UrlPreviewState {
   /**
    * The private constructor lets only the nested classes extend this type, so these two states
    * are the only variants.
    */
   private UrlPreviewState() {
   }

   public static final class LinkPreviewState extends UrlPreviewState {
      private final ShareBoxLinkPreview data;

      public LinkPreviewState(ShareBoxLinkPreview data) {
         super();
         this.data = data;
      }

      public final ShareBoxLinkPreview getData() {
         return this.data;
      }
   }

   public static final class VideoPreviewState extends UrlPreviewState {
      private final ShareBoxVideoPreview data;

      public VideoPreviewState(ShareBoxVideoPreview data) {
         super();
         this.data = data;
      }

      public final ShareBoxVideoPreview getData() {
         return this.data;
      }
   }
}
