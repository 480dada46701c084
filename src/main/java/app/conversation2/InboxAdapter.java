/*
 * RecyclerView adapter that shows a conversation's items and hands each position to a
 * DelegateAdapter, which picks a delegate per item and falls back to UnsupportedItemDelegate. The
 * constructor creates seven PublishRelays and passes them to the delegates, which push user
 * interactions into them. Callers subscribe through the getter methods, and each relay is
 * reachable through two of them. The adapter also listens for InboxEvent on the event bus and
 * redraws everything when one arrives. On each payload bind it asks, through messageUiEvents, for
 * messages before the last item or after the first. Expected order: attachFragment, then setItems,
 * and detach when done.
 */
package app.conversation2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.conversation3.AddressItemAdapter;
import app.conversation3.AttachmentItemAdapter;
import app.conversation3.CardListAdapter;
import app.conversation3.CoinTossItemDelegate;
import app.conversation3.ConfettiItemDelegate;
import app.conversation3.DayBreakAdapter;
import app.conversation3.DeletedItemDelegate;
import app.conversation3.HeaderItemDelegate;
import app.conversation3.HiddenItemDelegate;
import app.conversation3.LinkCardAdapterDelegate;
import app.conversation3.LoadMoreAdapterDelegate;
import app.conversation3.NewMessageBarAdapter;
import app.conversation3.PhotoMessageAdapterDelegate;
import app.conversation3.QuickRepliesAdapter;
import app.conversation3.ReplyAdapterDelegate;
import app.conversation3.ReplyMessageAdapter;
import app.conversation3.SimpleMessageAdapter;
import app.conversation3.SimpleMessageAdapterDelegate;
import app.conversation3.SingleCardAdapter;
import app.conversation3.SystemMessageAdapter;
import app.conversation3.TeaRoundItemAdapter;
import app.conversation3.TimelineCardAdapter;
import app.conversation3.UnsupportedItemDelegate;
import app.conversation3.VimeoAdapter;
import app.conversation3.YouTubeItemDelegate;
import app.fragments.DelegateAdapter;
import kotlin.jvm.functions.Function1;
import app.inbox.events.LongPressEvent;
import app.inbox.events.SharedElementTransition;
import app.sync.EventBus;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import client.action.ClientActionUiEvent;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.ui.MessageUiEvent;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.BaseFragment;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import inbox.InboxEvent;

import customtabs.CustomTabsAction;

import quickreply.QuickReplyUiEvent;

import ui.markdown.MarkdownRenderer;

public final class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    private final BrandingStyler brandingService;
    /**
     * Shared by view-type lookup, view-holder creation and binding. The fragment, current user,
     * highlight user and pending user are passed to it rather than held here.
     */
    private final DelegateAdapter<List<ConversationItem>> delegatesManager;
    private final PublishRelay<ClientActionUiEvent> attachmentEvents;
    private final PublishRelay<ConversationItem> conversationSelections;
    private Fragment fragment;
    private Disposable subscription;
    private final PublishRelay<CustomTabsAction> readStatusEvents;
    private final PublishRelay<QuickReplyUiEvent> mentionEvents;
    private final PublishRelay<LongPressEvent> typingEvents;
    private final PublishRelay<SharedElementTransition> recipientEvents;
    private final PublishRelay<MessageUiEvent> messageUiEvents;
    /**
     * Starts empty so getItemCount is 0 before any list is supplied.
     */
    private List<ConversationItem> items = CollectionsKt.emptyList();

    public InboxAdapter(MarkdownRenderer markdownProvider, EventBus rxEventBus, BrandingStyler brandingService, Gson gson) {
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.brandingService = brandingService;
        // The relays are created first because the delegates built below take them as constructor
        // arguments.
        PublishRelay<MessageUiEvent> relayCreate = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate, "create()");
        this.messageUiEvents = relayCreate;
        PublishRelay<ConversationItem> relayCreate2 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate2, "create()");
        this.conversationSelections = relayCreate2;
        PublishRelay<QuickReplyUiEvent> relayCreate3 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate3, "create()");
        this.mentionEvents = relayCreate3;
        PublishRelay<SharedElementTransition> relayCreate4 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate4, "create()");
        this.recipientEvents = relayCreate4;
        PublishRelay<LongPressEvent> relayCreate5 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate5, "create()");
        this.typingEvents = relayCreate5;
        PublishRelay<ClientActionUiEvent> relayCreate6 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate6, "create()");
        this.attachmentEvents = relayCreate6;
        PublishRelay<CustomTabsAction> relayCreate7 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate7, "create()");
        this.readStatusEvents = relayCreate7;
        this.delegatesManager = new DelegateAdapter<>();
        // Each delegate gets the relays it emits into, plus the markdown renderer and Gson where
        // it needs them. typingEvents is passed to most delegates, so long-press events from many
        // row types arrive on one relay. Items that no registered delegate handles are bound by
        // UnsupportedItemDelegate.
        this.delegatesManager.addDelegate(new HeaderItemDelegate()).addDelegate(new LoadMoreAdapterDelegate()).addDelegate(new NewMessageBarAdapter()).addDelegate(new QuickRepliesAdapter(this.mentionEvents)).addDelegate(new DeletedItemDelegate()).addDelegate(new SimpleMessageAdapter(this.conversationSelections, this.typingEvents, this.readStatusEvents)).addDelegate(new ConfettiItemDelegate(this.typingEvents, gson)).addDelegate(new SystemMessageAdapter()).addDelegate(new DayBreakAdapter()).addDelegate(new PhotoMessageAdapterDelegate(this.conversationSelections, this.recipientEvents, this.typingEvents, gson)).addDelegate(new YouTubeItemDelegate(this.conversationSelections, this.typingEvents, gson)).addDelegate(new AddressItemAdapter(this.typingEvents, gson)).addDelegate(new VimeoAdapter(this.conversationSelections, this.typingEvents, gson)).addDelegate(new CoinTossItemDelegate(this.typingEvents, gson)).addDelegate(new TeaRoundItemAdapter(this.typingEvents, gson)).addDelegate(new AttachmentItemAdapter(this.conversationSelections, this.typingEvents, gson)).addDelegate(new LinkCardAdapterDelegate(this.conversationSelections, this.typingEvents, gson)).addDelegate(new ReplyAdapterDelegate(this.conversationSelections, this.typingEvents, this.recipientEvents, this.readStatusEvents, markdownProvider, gson)).addDelegate(new SimpleMessageAdapterDelegate(this.conversationSelections, this.typingEvents, this.readStatusEvents, markdownProvider, gson)).addDelegate(new SingleCardAdapter(this.attachmentEvents, this.readStatusEvents, this.typingEvents, markdownProvider, gson)).addDelegate(new CardListAdapter(this.attachmentEvents, this.readStatusEvents, this.typingEvents, markdownProvider, gson)).addDelegate(new TimelineCardAdapter(this.attachmentEvents, this.readStatusEvents, this.typingEvents, markdownProvider, gson)).addDelegate(new ReplyMessageAdapter(markdownProvider, this.conversationSelections, this.recipientEvents, this.typingEvents, this.readStatusEvents, gson)).addDelegate(new HiddenItemDelegate()).setFallbackDelegate(new UnsupportedItemDelegate());
        // The bus delivers only InboxEvent instances here. The event's content is ignored, and
        // every event triggers notifyDataSetChanged.
        Observable observableOfType = rxEventBus.ofType(InboxEvent.class);
        // Kotlin Function1 form of the handler: invoke casts the event to InboxEvent, redraws, and
        // returns Unit.
        final class NotifyAction extends Lambda implements Function1 {
            NotifyAction() {
                super(1);
            }

            public final void onEvent(InboxEvent it) {
                InboxAdapter.this.notifyDataSetChanged();
            }

            @Override // app.function.Function1
            public Object invoke(Object event) {
                onEvent((InboxEvent) event);
                return Unit.INSTANCE;
            }
        }
        final Function1 notifyAction = new NotifyAction();
        // Adapts RxJava's Consumer callback to the Function1 above.
        Consumer onNext = new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object event) {
                InboxAdapter.invokeSubscriber(notifyAction, event);
            }
        };
        // Kept so detach can dispose it. Until then, bus events keep calling notifyDataSetChanged
        // on this adapter.
        this.subscription = observableOfType.subscribe(onNext);
    }

    private static final void invokeSubscriber(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    /**
     * Emits paging requests based on the bound position. With 30 items, binding position 20 (30 -
     * 20 = 10) emits before(createdAt of item 29). With 5 items, binding position 0 emits
     * before(item 4) and after(item 0). With a single item nothing is emitted.
     */
    private final void prefetchIfNeeded(int position) {
        // The difference is exactly 10 only once per pass toward the end, so scrolling further
        // does not repeat the request. With exactly 10 items, position 0 also matches here.
        if (getItemCount() - position == 10) {
            ConversationItem item3 = this.items.get(getItemCount() - 1);
            PublishRelay<MessageUiEvent> messageUiEvents = this.messageUiEvents;
            MessageUiEvent.Companion companion = MessageUiEvent.Companion;
            messageUiEvents.accept(companion.before(item3.getCreatedAt()));
        } else if (2 <= getItemCount() && getItemCount() < 10 && position == 0) {
            ConversationItem item2 = this.items.get(getItemCount() - 1);
            PublishRelay<MessageUiEvent> relay22 = this.messageUiEvents;
            MessageUiEvent.Companion companion2 = MessageUiEvent.Companion;
            relay22.accept(companion2.before(item2.getCreatedAt()));
        }
        // Position 0 of any list with at least 2 items also asks for items after the first one's
        // createdAt.
        if (getItemCount() <= 1 || position != 0) {
            return;
        }
        ConversationItem item = this.items.get(0);
        PublishRelay<MessageUiEvent> relay23 = this.messageUiEvents;
        MessageUiEvent.Companion companion3 = MessageUiEvent.Companion;
        relay23.accept(companion3.after(item.getCreatedAt()));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Replaces items with a new empty list, so any list set earlier is dropped and setItems must
     * follow. Without a userId no highlight is set.
     */
    public final void attachFragment(BaseFragment fragment, String userId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.delegatesManager.attachFragment(fragment);
        this.fragment = fragment;
        this.items = new ArrayList();
        if (userId != null) {
            this.delegatesManager.highlightUser(userId);
        }
    }

    /**
     * The bus subscription is disposed here and attachFragment does not create it again, so a
     * reattached adapter no longer redraws on InboxEvent.
     */
    public final void detach() {
        this.fragment = null;
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        this.delegatesManager.onBindViewHolder(this.items, position, viewHolder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is the value getItemViewType got from the same delegate manager, so the same
        // delegate creates and binds the row.
        RecyclerView.ViewHolder rvViewHolder = this.delegatesManager.onCreateViewHolder(parent, viewType);
        Intrinsics.checkNotNullExpressionValue(rvViewHolder, "delegatesManager.onCreat\u2026wHolder(parent, viewType)");
        return rvViewHolder;
    }

    public final void setCurrentUser(String currentUser) {
        Intrinsics.checkNotNullParameter(currentUser, "currentUser");
        this.delegatesManager.setCurrentUser(currentUser);
    }

    /**
     * Only the reference is stored and nothing is notified. The caller must dispatch a diff result
     * or a notify call for the list to update.
     */
    public final void setItems(List<ConversationItem> itemList) {
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        this.items = itemList;
    }

    /**
     * Forwards the id to the delegate manager's setPendingUser.
     */
    public final void setConversationId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.delegatesManager.setPendingUser(id);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Runs before binding, so paging requests fire on full binds and payload binds alike.
        prefetchIfNeeded(position);
        if (payloads.isEmpty()) {
            this.delegatesManager.onBindViewHolder(this.items, position, holder);
        } else {
            this.delegatesManager.onBindViewHolder(this.items, position, holder, payloads);
        }
    }

    /**
     * Every relay is returned both by a get method and by a second named accessor below. Both
     * return the same instance, so subscribers on either see the same events.
     */
    public final PublishRelay<ClientActionUiEvent> getAttachmentEvents() {
        return this.attachmentEvents;
    }

    public final PublishRelay<CustomTabsAction> getReadStatusEvents() {
        return this.readStatusEvents;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return this.delegatesManager.getItemViewType(this.items, position);
    }

    public final PublishRelay<ConversationItem> getConversationSelections() {
        return this.conversationSelections;
    }

    public final PublishRelay<LongPressEvent> getTypingEvents() {
        return this.typingEvents;
    }

    public final PublishRelay<QuickReplyUiEvent> getMentionEvents() {
        return this.mentionEvents;
    }

    public final PublishRelay<SharedElementTransition> getRecipientEvents() {
        return this.recipientEvents;
    }

    public final PublishRelay<MessageUiEvent> getMessageUiEvents() {
        return this.messageUiEvents;
    }

    /** Taps on message rows (attachments, media cards, failed messages to resend). */
    public final PublishRelay<ConversationItem> itemClicks() {
        return this.conversationSelections;
    }

    /** Taps on photos, with the view the lightbox transition starts from. */
    public final PublishRelay<SharedElementTransition> photoClicks() {
        return this.recipientEvents;
    }

    /** Long presses on messages, with the actions the message allows. */
    public final PublishRelay<LongPressEvent> longPresses() {
        return this.typingEvents;
    }

    /**
     * Same relay as getMentionEvents; QuickRepliesAdapter emits into it.
     */
    public final PublishRelay<QuickReplyUiEvent> quickReplies() {
        return this.mentionEvents;
    }

    /**
     * Same relay as getAttachmentEvents; the single, list and timeline card delegates emit into
     * it.
     */
    public final PublishRelay<ClientActionUiEvent> clientActions() {
        return this.attachmentEvents;
    }

    /** Taps on links inside messages and cards. */
    public final PublishRelay<CustomTabsAction> customTabsActions() {
        return this.readStatusEvents;
    }
}
