package app.di2;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;


/**
 * Aggregates the view-level injectors and callbacks of one injection component.
 */
public abstract class FeatureFragmentHost
       implements com.welleno.android.core.ui.tab.FeedTabLayoutInjector,
                  com.welleno.android.core.ui.tab.TabLayoutInjector,
                  com.welleno.android.ui.base.bottombanner.BottomBannerComponent,
                  com.welleno.android.ui.base.video.widget.VideoPlayerViewInjector,
                  com.welleno.android.ui.conversation.reply.ReplyComponent,
                  com.welleno.android.ui.conversation.reply.mention.MentionAreaListener,
                  com.welleno.android.ui.feed.eventdetail.aliasselector.AliasSelectorInjector,
                  com.welleno.android.ui.feed.eventdetail.reply.CommentReplyAreaEntryPoint,
                  app.feed.explainer.ComponentInjector,
                  com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeaderInjector,
                  com.welleno.android.ui.feed.altefen.chips.ViewInjector,
                  com.welleno.android.ui.feed.altefen.editor.EditorInjector,
                  com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewInjector,
                  com.welleno.android.ui.search.SearchAppBarCallback,
                  com.welleno.android.ui.search.recent.SearchResultsComponent,
                  com.welleno.android.ui.widget.TranslationButtonViewInjector,
                  com.welleno.android.ui.widget.ReadMoreTextViewInjector,
                  com.welleno.android.ui.widget.coreui.GenericListItemViewInjector,
                  com.welleno.android.ui.widget.coreui.IlloExplainerViewCallback,
                  com.welleno.android.ui.widget.image.AvatarViewInjector,
                  com.welleno.android.ui.widget.image.BlinkImageViewInjector,
                  com.welleno.android.ui.widget.image.BlinkScaleImageViewInjector,
                  com.welleno.android.ui.widget.image.coil.CoilImageViewInjector,
                  ViewComponent,
                  GeneratedComponent {
   // Empty
}
