/*
 * Shows a feed event as a card. It builds a CardSectionAdapter from a fixed set of comment,
 * header, footer and preview delegates on its first bind. Every bind, including the first, then
 * passes the current event and the selected and compact flags to those delegates. Next the adapter
 * binds the event, and last the base CardKitView binds. Binding needs FeedCardKitParams. The
 * overload that takes the plain state only logs an error.
 */
package feed.cardkit;

import android.content.Context;

import app.feed.comment2.CommentSystemDelegate;
import app.feed.comment2.CommentTitleDelegate;
import app.feed.comment2.FeedCardCommentAttachmentDelegate;
import app.feed.comment2.FeedCardCommentDelegate;
import app.feed.comment2.FeedCardHeaderDelegate;
import app.feed.comment2.FeedCommentImageDelegate;
import app.feed.comment2.FeedCommentReplyAreaDelegate;
import app.feed.comment2.FeedCommentSystemDelegate;
import app.feed.comment2.FooterButtonsDelegate;
import app.feed.comment2.PostPreviewDelegate;
import app.feed.comment2.SocialStateDelegate;

import app.feed.card.CardKitViewState;
import app.feed.card.CardSectionAdapter;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.widget.cardkit.CardKitView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import timber.log.Timber;

public final class FeedCardKitView extends CardKitView {
    /**
     * Set only by a bind whose event has a card body.
     */
    private FeedEventModel event;
    /**
     * All delegates are built once, together with the adapter, from the first params bound. Their
     * disposable, relays, services and comments flag stay fixed after that. Later binds only
     * change the event and the header's flags.
     */
    private FeedCardHeaderDelegate feedCardHeaderDelegate;
    private SocialStateDelegate feedCardSocialStateDelegate;
    private FooterButtonsDelegate feedCardFooterButtonsDelegate;
    private CommentTitleDelegate feedCardCommentTitleDelegate;
    private FeedCardCommentDelegate feedCardCommentDelegate;
    private CommentSystemDelegate feedCardCommentSystemDelegate;
    private FeedCommentImageDelegate feedCardCommentImageDelegate;
    private FeedCardCommentAttachmentDelegate feedCardCommentAttachmentDelegate;
    private FeedCommentSystemDelegate feedCardCommentUnknownDelegate;
    private FeedCommentReplyAreaDelegate feedCardCommentReplyAreaDelegate;
    private PostPreviewDelegate feedCardPostPreviewDelegate;

    public FeedCardKitView(Context context) {
        super(context);
    }

    /**
     * Only the header uses the flags: selected sets it expanded and compact disables it. For
     * example, isSelected true with isCompact true gives an expanded but disabled header. Every
     * other delegate receives just the event.
     */
    private void updateDelegates(FeedEventModel event, boolean isSelected, boolean isCompact) {
        feedCardHeaderDelegate.setExpanded(isSelected);
        feedCardHeaderDelegate.setEnabled(!isCompact);
        feedCardHeaderDelegate.setFeedEvent(event);

        feedCardSocialStateDelegate.setFeedEventModel(event);
        feedCardFooterButtonsDelegate.setFeedEventModel(event);
        feedCardCommentTitleDelegate.setFeedEventModel(event);
        feedCardCommentDelegate.setFeedEventModel(event);
        feedCardCommentSystemDelegate.setFeedEventModel(event);
        feedCardCommentImageDelegate.setFeedEvent(event);
        feedCardCommentAttachmentDelegate.setFeedEvent(event);
        feedCardCommentUnknownDelegate.setFeedEvent(event);
        feedCardCommentReplyAreaDelegate.setFeedEvent(event);
        feedCardPostPreviewDelegate.setFeedEvent(event);
    }

    @Override
    public void bind(CardKitViewState cardKitParams) {
        // Java picks the overload from the static type. A call through a CardKitViewState
        // reference lands here even when the object is FeedCardKitParams, and then nothing is
        // bound.
        Timber.e("You must call init with the Feed extras");
    }

    public final void bind(FeedCardKitParams feedCardKitParams) {
        // With a null card body the whole method does nothing. No event is stored, no delegates
        // change and super.bind is not called.
        if (feedCardKitParams.getEvent().getCardBody() != null) {
            event = feedCardKitParams.getEvent();

            // The delegates are created once together with the adapter and get the current event on every bind.
            if (getCardAdapter() == null) {
                // Most delegates share the params' CompositeDisposable and card click relay, so
                // their subscriptions live in the caller's disposable.
                feedCardHeaderDelegate = new FeedCardHeaderDelegate(
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCardClickRelay());

                feedCardSocialStateDelegate = new SocialStateDelegate(
                        feedCardKitParams.getCardClickRelay(),
                        feedCardKitParams.getCompositeDisposable());

                feedCardFooterButtonsDelegate = new FooterButtonsDelegate(
                        feedCardKitParams.getDataManager(),
                        feedCardKitParams.getCardClickRelay(),
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCommentsEnabled());
                feedCardCommentTitleDelegate = new CommentTitleDelegate(
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCardClickRelay());
                feedCardCommentDelegate = new FeedCardCommentDelegate(
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCardClickRelay(),
                        feedCardKitParams.getBrandingService(),
                        feedCardKitParams.getRxEventBus(),
                        feedCardKitParams.getDataManager(),
                        feedCardKitParams.getCommentClickRelay());
                // These two system delegates take no constructor arguments and get only the event
                // during updateDelegates.
                feedCardCommentSystemDelegate = new CommentSystemDelegate();
                feedCardCommentImageDelegate = new FeedCommentImageDelegate(
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCardClickRelay(),
                        feedCardKitParams.getDataManager(),
                        feedCardKitParams.getBrandingService(),
                        feedCardKitParams.getRxEventBus(),
                        feedCardKitParams.getCommentClickRelay());
                feedCardCommentAttachmentDelegate = new FeedCardCommentAttachmentDelegate(
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCardClickRelay(),
                        feedCardKitParams.getDataManager(),
                        feedCardKitParams.getBrandingService(),
                        feedCardKitParams.getRxEventBus(),
                        feedCardKitParams.getCommentClickRelay());
                feedCardCommentUnknownDelegate = new FeedCommentSystemDelegate();
                feedCardCommentReplyAreaDelegate = new FeedCommentReplyAreaDelegate(
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCardClickRelay(),
                        feedCardKitParams.getRxEventBus(),
                        feedCardKitParams.getCommentClickRelay());
                feedCardPostPreviewDelegate = new PostPreviewDelegate(
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getCardClickRelay());

                // The adapter gets the delegate instances held in the fields above, so
                // updateDelegates on a later bind reaches the same objects it renders with. The
                // header delegate is placed last in the array.
                setCardAdapter(new CardSectionAdapter(
                        feedCardKitParams.getCardClickRelay(),
                        feedCardKitParams.getCompositeDisposable(),
                        feedCardKitParams.getMarkdownProvider(),
                        feedCardKitParams.getBrandingService(),
                        feedCardKitParams.getDataManager(),
                        feedCardKitParams.getViewPool(),
                        feedCardKitParams.getTextExpandedState(),
                        feedCardKitParams.isCardLinkEnabled(),
                        new AdapterDelegate[] {
                                feedCardSocialStateDelegate,
                                feedCardFooterButtonsDelegate,
                                feedCardCommentTitleDelegate,
                                feedCardCommentDelegate,
                                feedCardCommentSystemDelegate,
                                feedCardCommentImageDelegate,
                                feedCardCommentAttachmentDelegate,
                                feedCardCommentUnknownDelegate,
                                feedCardCommentReplyAreaDelegate,
                                feedCardPostPreviewDelegate,
                                feedCardHeaderDelegate
                        }));
            }

            // Runs after the first-bind creation block, so new delegates have the event before the
            // adapter binds it.
            updateDelegates(feedCardKitParams.getEvent(), feedCardKitParams.isSelected(), feedCardKitParams.isCompact());
            CardSectionAdapter cardAdapter = getCardAdapter();
            if (cardAdapter != null) {
                cardAdapter.bindEvent(feedCardKitParams.getEvent());
            }
            // Called last, once the adapter and delegates hold the current event.
            super.bind(feedCardKitParams);
        }
    }
}
