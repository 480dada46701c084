/*
 * Recycler adapter for inbox rows that diffs DiffItem lists off the main thread and hands each row
 * to the first registered delegate that claims it. When a row keeps its identity but its content
 * changes, the diff callback returns a bitmask of the changed conversation fields, so partial
 * rebinds can update just those views. Every bind, full or partial, runs the load-more check
 * against the bound position. Three relays carry conversation items, archived-button error flags
 * and near-end positions out to subscribers.
 */
package feed.inbox;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import app.branding.BrandingStyler;
import app.fragments.LoadMoreTrigger;
import app.inbox.delegates.ArchivedButtonDelegate;
import app.inbox.delegates.ConversationAdapter;
import app.inbox.delegates.EmptyItemDelegate;
import app.inbox.delegates.LoadingDelegate;
import app.inbox.delegates.LoadingMoreDelegate;
import app.inbox.delegates.SpaceFillerDelegate;
import app.sync.SyncManager;
import app.sync.EventBus;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import com.jakewharton.rxrelay2.PublishRelay;

public final class InboxAdapter extends AsyncListDifferDelegationAdapter<DiffItem> implements LoadMoreTrigger<DiffItem> {
    /**
     * Shared instance that exposes the private flag bits. The diff callback reads them through it
     * to build payloads.
     */
    public static final ChangeFlags CHANGE_FLAGS = new ChangeFlags();

    /**
     * Identity is matched by diffId and content by diffHash. Only pairs with the same id but a
     * different hash reach getChangePayload.
     */
    private static final DiffUtil.ItemCallback<DiffItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<DiffItem>() {
        @Override
        public boolean areContentsTheSame(DiffItem oldItem, DiffItem newItem) {
            return oldItem.diffHash() == newItem.diffHash();
        }

        @Override
        public boolean areItemsTheSame(DiffItem oldItem, DiffItem newItem) {
            return oldItem.diffId() == newItem.diffId();
        }

        // Builds an int bitmask by ORing one flag for each changed conversation field. For
        // example, a conversation whose photo URL and read state both changed yields 1 | 16 = 17,
        // so a binder can refresh only those two views.
        @Override
        public Object getChangePayload(DiffItem oldInboxItem, DiffItem newInboxItem) {
            int result = 0;
            if (oldInboxItem instanceof InboxItem.Conversation && newInboxItem instanceof InboxItem.Conversation) {
                InboxItem.Conversation oldConversation = (InboxItem.Conversation) oldInboxItem;
                InboxItem.Conversation newConversation = (InboxItem.Conversation) newInboxItem;
                // A change in the latest-error state sets every flag, so the whole row is redrawn.
                if (!Objects.equals(oldConversation.isLatestError(), newConversation.isLatestError())) {
                    result = result | CHANGE_FLAGS.getAllFlags();
                }
                if (!Objects.equals(oldConversation.getPhotoUrl(), newConversation.getPhotoUrl())) {
                    result = result | CHANGE_FLAGS.getPhotoUrlFlag();
                }
                if (!Objects.equals(oldConversation.getPositionDate(), newConversation.getPositionDate())) {
                    result = result | CHANGE_FLAGS.getPositionDateFlag();
                }
                if (!Objects.equals(oldConversation.isRead(), newConversation.isRead())) {
                    result = result | CHANGE_FLAGS.getReadFlag();
                }
                if (!Objects.equals(oldConversation.getLatestMessage(), newConversation.getLatestMessage())) {
                    result = result | CHANGE_FLAGS.getLatestMessageFlag();
                }
                if (!Objects.equals(oldConversation.getSubject(), newConversation.getSubject())) {
                    result = result | CHANGE_FLAGS.getSubjectFlag();
                }
            }
            // Zero means either no tracked field differed or the items were not both
            // conversations. In that case the full mask 31 is returned, so the row is still fully
            // rebound rather than skipped.
            return result == 0 ? CHANGE_FLAGS.getAllFlags() : result;
        }
    };

    /**
     * Each flag is a distinct power of two, so flags combine without overlap. FLAG_ALL is their
     * sum: 1+2+4+8+16 = 31.
     */
    private static final int FLAG_PHOTO_URL = 1;
    private static final int FLAG_POSITION_DATE = 2;
    private static final int FLAG_SUBJECT = 4;
    private static final int FLAG_LATEST_MESSAGE = 8;
    private static final int FLAG_READ = 16;
    private static final int FLAG_ALL = 31;

    private int scrollPosition;

    private final BrandingStyler brandingService;
    private final SyncManager dataManager;
    private final EventBus rxEventBus;

    /**
     * Kept as a field so setScrollPosition can resize this space-filler delegate after it has been
     * registered.
     */
    private final SpaceFillerDelegate inboxState;

    /**
     * Passed to ConversationAdapter in registerDelegates; subscribers reach it through
     * getConversationSubject.
     */
    private final PublishRelay<InboxItem.Conversation> conversationSubject;

    /**
     * Passed to ArchivedButtonDelegate, so getErrorSubject exposes what that delegate emits.
     */
    private final PublishRelay<Boolean> errorSubject;

    /**
     * Returned by getNearEndRelay for the load-more check.
     */
    private final PublishRelay<Integer> positionSubject;

    public InboxAdapter(BrandingStyler brandingService, SyncManager dataManager, EventBus rxEventBus) {
        // The diff callback is static and keeps no state, so one instance serves every adapter.
        super(DIFF_CALLBACK);
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.rxEventBus = rxEventBus;
        inboxState = new SpaceFillerDelegate();
        conversationSubject = com.jakewharton.rxrelay2.PublishRelay.create();
        errorSubject = com.jakewharton.rxrelay2.PublishRelay.create();
        positionSubject = com.jakewharton.rxrelay2.PublishRelay.create();
    }

    /**
     * Caller delegates are added before the built-in ones, so they get the earlier view types and
     * are asked first whether they match a row. Rows that no delegate claims fall to
     * EmptyItemDelegate.
     */
    @SafeVarargs
    public final void registerDelegates(AdapterDelegate<List<DiffItem>>... delegates) {
        Collection<Object> addedDelegates = new ArrayList<>(delegates.length);
        for (AdapterDelegate<List<DiffItem>> delegate : delegates) {
            addedDelegates.add(delegatesManager.addDelegate(delegate));
        }
        delegatesManager.addDelegate(new ArchivedButtonDelegate(errorSubject))
                .addDelegate(new LoadingDelegate())
                .addDelegate(new LoadingMoreDelegate())
                .addDelegate(inboxState)
                .addDelegate(new ConversationAdapter(brandingService, dataManager, conversationSubject, rxEventBus))
                .setFallbackDelegate(new EmptyItemDelegate());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass binds through the matching delegate first; the near-end check then runs
        // for the same position.
        super.onBindViewHolder(holder, position);
        applyPosition(position);
    }

    /**
     * The space filler's height is set to the same value as the scroll position.
     */
    public final void setScrollPosition(int position) {
        scrollPosition = position;
        inboxState.setHeight(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        applyPosition(position);
    }

    @Override
    public PublishRelay<Integer> getNearEndRelay() {
        return positionSubject;
    }

    public final PublishRelay<Boolean> getErrorSubject() {
        return errorSubject;
    }

    public final PublishRelay<InboxItem.Conversation> getConversationSubject() {
        return conversationSubject;
    }

    /**
     * Delegates to the default LoadMoreTrigger implementation with this adapter as the trigger;
     * what counts as near the end is decided there.
     */
    public void applyPosition(int position) {
        LoadMoreTrigger.DefaultImpls.checkNearEnd(this, position);
    }

    /**
     * Read-only view of the flag constants. The private constructor leaves CHANGE_FLAGS as the
     * only instance.
     */
    public static final class ChangeFlags {
        private ChangeFlags() {}

        public final int getAllFlags() {
            return FLAG_ALL;
        }

        public final int getPositionDateFlag() {
            return FLAG_POSITION_DATE;
        }

        public final int getLatestMessageFlag() {
            return FLAG_LATEST_MESSAGE;
        }

        public final int getPhotoUrlFlag() {
            return FLAG_PHOTO_URL;
        }

        public final int getReadFlag() {
            return FLAG_READ;
        }

        public final int getSubjectFlag() {
            return FLAG_SUBJECT;
        }
    }
}
