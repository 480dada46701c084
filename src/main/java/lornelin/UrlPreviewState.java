package lornelin;

import com.welleno.android.core.data.model.ui.feed.AlteFenLinkPreview;
import com.welleno.android.core.data.model.ui.feed.AlteFenVideoPreview;

public abstract class UrlPreviewState {
   /**
    * The private constructor limits subclasses to the two nested states, so branching on link or
    * video covers every case.
    */
   private UrlPreviewState() {
   }

   public static final class LinkPreviewState extends UrlPreviewState {
      private final AlteFenLinkPreview data;

      public LinkPreviewState(AlteFenLinkPreview data) {
         super();
         this.data = data;
      }

      public final AlteFenLinkPreview getData() {
         return this.data;
      }
   }

   public static final class VideoPreviewState extends UrlPreviewState {
      private final AlteFenVideoPreview data;

      public VideoPreviewState(AlteFenVideoPreview data) {
         super();
         this.data = data;
      }

      public final AlteFenVideoPreview getData() {
         return this.data;
      }
   }
}
