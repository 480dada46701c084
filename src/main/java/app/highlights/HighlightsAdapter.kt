/*
 * Builds the list adapter for the highlights screen, where each conversation item is drawn by
 * whichever registered delegate claims it. The adapter owns three relays and hands the same
 * instances to every delegate that takes them, so events from different row types end up on one
 * stream per kind. Taps go through the inherited item relay, exposed as onClickRelay.
 * attachToFragment must run before the adapter is bound to a RecyclerView, because it is what
 * registers the delegates and ties the delegate manager to the hosting fragment.
 */
package app.highlights

import app.fragments.DelegateAdapter
import app.fragments.PaginatedAdapter
import app.inbox.events.SharedElementTransition
import client.action.ClientActionUiEvent
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.base.BaseFragment
import meldenex.AddressHighlightAdapter
import meldenex.AttachmentHighlightAdapter
import meldenex.CardListHighlightAdapter
import meldenex.CoinTossHighlight
import meldenex.ConfettiHighlight
import meldenex.EmptyHighlight
import meldenex.LinkCardHighlight
import meldenex.MessageCardDelegate
import meldenex.PhotoHighlight
import meldenex.QuoteDelegate
import meldenex.ReplyHighlight
import meldenex.SimpleMessageDelegate
import meldenex.SingleCardHighlight
import meldenex.SystemMessageDelegate
import meldenex.TeaRoundDelegate
import meldenex.VimeoDelegate
import meldenex.YoutubeDelegate
import customtabs.CustomTabsAction
import javax.inject.Inject
import com.jakewharton.rxrelay2.PublishRelay
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ui.markdown.MarkdownRenderer

/**
 * The injected markdown renderer and Gson are not used by the adapter itself; they are passed to
 * the delegates that parse or render item content.
 */
class HighlightsAdapter @Inject constructor(
    private val markdownProvider: MarkdownRenderer,
    private val gson: Gson
) : PaginatedAdapter<ConversationItem>(DelegateAdapter()) {

    /**
     * A single instance per adapter is passed to PhotoHighlight, ReplyHighlight and QuoteDelegate,
     * so all three emit into the same stream.
     */
    private val sharedElementRelay: PublishRelay<SharedElementTransition> = PublishRelay.create()
    /**
     * Shared by SingleCardHighlight, CardListHighlightAdapter and MessageCardDelegate.
     */
    private val clientActionRelay: PublishRelay<ClientActionUiEvent> = PublishRelay.create()
    /**
     * Shared by ReplyHighlight, SingleCardHighlight, CardListHighlightAdapter, MessageCardDelegate
     * and QuoteDelegate.
     */
    private val customTabsRelay: PublishRelay<CustomTabsAction> = PublishRelay.create()

    /** Taps on highlighted messages: the adapter's item relay. */
    val onClickRelay: PublishRelay<ConversationItem>
        get() = itemRelay

    /**
     * Registers every delegate and then attaches the fragment to the delegate manager. The
     * fragment calls this in onViewCreated, before it sets the adapter on its RecyclerView.
     */
    fun attachToFragment(fragment: BaseFragment) {
        // AdapterDelegates gives each delegate a view type in the order it is added, and the
        // manager asks them in that order which one handles an item. The cast on EmptyHighlight is
        // unchecked at runtime.
        delegatesManager
            .addDelegate(EmptyHighlight() as AdapterDelegate<List<ConversationItem>>)
            .addDelegate(SimpleMessageDelegate(onClickRelay))
            .addDelegate(ConfettiHighlight(onClickRelay, gson))
            .addDelegate(PhotoHighlight(onClickRelay, sharedElementRelay, gson))
            .addDelegate(YoutubeDelegate(onClickRelay, gson))
            .addDelegate(AddressHighlightAdapter(onClickRelay, gson))
            .addDelegate(VimeoDelegate(onClickRelay, gson))
            .addDelegate(CoinTossHighlight(onClickRelay, gson))
            .addDelegate(TeaRoundDelegate(onClickRelay, gson))
            .addDelegate(AttachmentHighlightAdapter(onClickRelay, gson))
            .addDelegate(LinkCardHighlight(onClickRelay, gson))
            .addDelegate(
                ReplyHighlight(
                    onClickRelay,
                    customTabsRelay,
                    sharedElementRelay,
                    markdownProvider,
                    gson
                )
            )
            .addDelegate(
                SingleCardHighlight(
                    onClickRelay,
                    clientActionRelay,
                    customTabsRelay,
                    markdownProvider,
                    gson
                )
            )
            .addDelegate(
                CardListHighlightAdapter(
                    onClickRelay,
                    clientActionRelay,
                    customTabsRelay,
                    markdownProvider,
                    gson
                )
            )
            .addDelegate(
                MessageCardDelegate(
                    onClickRelay,
                    clientActionRelay,
                    customTabsRelay,
                    markdownProvider,
                    gson
                )
            )
            .addDelegate(
                QuoteDelegate(
                    markdownProvider,
                    onClickRelay,
                    customTabsRelay,
                    sharedElementRelay,
                    gson
                )
            )
            .addDelegate(SystemMessageDelegate(onClickRelay))
            // used for items no other delegate handles
            .setFallbackDelegate(SimpleMessageDelegate(onClickRelay))
        (delegatesManager as DelegateAdapter<MutableList<ConversationItem>>)
            .attachFragment(fragment)
    }
}
