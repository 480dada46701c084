/*
 * Renders one Search as a list of section rows through AdapterDelegatesManager, with every row's
 * position shifted by one so item 0 of the Search is never shown. bindFragment builds the section
 * delegates for a fragment view, each wired to relays created once in the constructor; because the
 * relays outlive each rebuild, subscribers keep the same streams across views. setSearch swaps the
 * whole Search and redraws every row. Several getters expose relays under names that differ from
 * their fields.
 */
package app.search;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.conversation.Conversation;
import app.model.App;
import app.navigation.LightboxAction;
import app.search.email.DownloadUrlAction;
import app.search2.AppsSectionAdapter;
import app.search2.ConnectedServicesSectionAdapter;
import app.search2.ConversationsSectionAdapter;
import app.search2.DocumentsSectionAdapter;
import app.search2.EmailSection;
import app.search2.FeedEventsSection;
import app.search2.FoldersSection;
import app.search2.HiddenSection;
import app.search2.MediaSection;
import app.search2.MessagesSection;
import app.search2.UsersSection;
import app.sync.SyncManager;
import app.sync.EventBus;
import client.action.ClientActionUiEvent;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.core.data.model.ui.search.MessageSearchItem;
import com.welleno.android.ui.search.SkypeAction;
import document.DocumentAction;
import feed.search.SearchCardClickEvent;
import hub.FolderClick;
import customtabs.CustomTabsAction;
import ui.markdown.MarkdownRenderer;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.jakewharton.rxrelay2.PublishRelay;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MarkdownRenderer markdownProvider;
    private final BrandingStyler brandingService;
    private final SyncManager dataManager;
    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    /**
     * Empty until bindFragment adds the sections; replaced on each bindFragment call.
     */
    private AdapterDelegatesManager<Search> delegatesManager;
    /**
     * PublishRelay passes each value only to subscribers present at that moment, with no replay
     * and no terminal event, so clicks made before the fragment subscribes are dropped.
     */
    private final PublishRelay<String> queryRelay;
    private final PublishRelay<DirectoryItem.ContactItem> contactRelay;
    private final PublishRelay<Conversation> profileRelay;
    private final PublishRelay<LightboxAction> pinnedRelay;
    private final PublishRelay<DocumentAction> channelRelay;
    private final PublishRelay<FolderClick> userRelay;
    private final PublishRelay<App> searchResultRelay;
    private final PublishRelay<MessageSearchItem> messageRelay;
    private final PublishRelay<ClientActionUiEvent> attachmentRelay;
    /**
     * Fed by both EmailSection and ConnectedServicesSectionAdapter.
     */
    private final PublishRelay<CustomTabsAction> reactionRelay;
    private final PublishRelay<DownloadUrlAction> fileRelay;
    private final PublishRelay<SkypeAction> widgetRelay;
    private final PublishRelay<SearchCardClickEvent> linkRelay;
    /**
     * Shared by every section delegate, including the fallback.
     */
    private final PublishRelay<Integer> pageRelay;

    /**
     * Null until setSearch; while null the adapter reports no rows.
     */
    private Search search;

    public SearchResultsAdapter(MarkdownRenderer markdownProvider,
                                BrandingStyler brandingService,
                                SyncManager dataManager,
                                EventBus rxEventBus,
                                ClientActionHandler clientActionService) {

        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.delegatesManager = new AdapterDelegatesManager<>();
        this.queryRelay = PublishRelay.create();
        this.contactRelay = PublishRelay.create();
        this.profileRelay = PublishRelay.create();
        this.pinnedRelay = PublishRelay.create();
        this.channelRelay = PublishRelay.create();
        this.userRelay = PublishRelay.create();
        this.searchResultRelay = PublishRelay.create();
        this.messageRelay = PublishRelay.create();
        this.attachmentRelay = PublishRelay.create();
        this.reactionRelay = PublishRelay.create();
        this.fileRelay = PublishRelay.create();
        this.widgetRelay = PublishRelay.create();
        this.linkRelay = PublishRelay.create();
        this.pageRelay = PublishRelay.create();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Adapter position p binds item p + 1 of the Search, matching getItemViewType.
        delegatesManager.onBindViewHolder(search, position + 1, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    public void bindFragment(final Fragment fragment, RecyclerView.RecycledViewPool recycledViewPool, boolean isTablet) {
        // A new manager for each view of the fragment, so the delegates of an earlier view go.
        this.delegatesManager = new AdapterDelegatesManager<>();
        // Sections are asked in this order and the first that claims an item renders it; items
        // none claims go to HiddenSection. View types follow the order of addition, so the ids
        // from getItemId stay the same across rebuilds only while this order is kept.
        this.delegatesManager
                .addDelegate(new UsersSection(fragment, pageRelay, contactRelay, queryRelay, widgetRelay, isTablet))
                .addDelegate(new ConversationsSectionAdapter(fragment, pageRelay, profileRelay, brandingService))
                .addDelegate(new DocumentsSectionAdapter(fragment, pageRelay, channelRelay))
                .addDelegate(new FoldersSection(fragment, pageRelay, brandingService, userRelay))
                .addDelegate(new MediaSection(fragment, pageRelay, pinnedRelay))
                .addDelegate(new AppsSectionAdapter(fragment, pageRelay, searchResultRelay))
                .addDelegate(new EmailSection(fragment, pageRelay, reactionRelay, fileRelay))
                .addDelegate(new MessagesSection(fragment, pageRelay, messageRelay, brandingService))
                .addDelegate(new ConnectedServicesSectionAdapter(fragment, pageRelay, attachmentRelay, reactionRelay, markdownProvider))
                .addDelegate(new FeedEventsSection(fragment, pageRelay, linkRelay, rxEventBus, clientActionService, markdownProvider, brandingService, dataManager, recycledViewPool))
                .setFallbackDelegate(new HiddenSection(fragment, pageRelay));
    }

    public void setSearch(Search items) {
        this.search = items;
        // Full refresh: every row is rebound, with no diff against the previous Search.
        notifyDataSetChanged();
    }

    /**
     * Apps section's relay, stored as searchResultRelay.
     */
    public PublishRelay<App> getHeaderRelay() {
        return searchResultRelay;
    }

    /**
     * Connected services section's client action relay, stored as attachmentRelay.
     */
    public PublishRelay<ClientActionUiEvent> getShareRelay() {
        return attachmentRelay;
    }

    public PublishRelay<String> getQueryRelay() {
        return queryRelay;
    }

    public PublishRelay<DirectoryItem.ContactItem> getContactRelay() {
        return contactRelay;
    }

    @Override
    public int getItemCount() {
        // One row fewer than the Search holds: a Search of 5 items gives 4 rows at positions 0 to
        // 3, showing items 1 to 4. A null Search gives 1 - 1 = 0.
        return (search != null ? search.size() : 1) - 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's view type rather than a key of the item, so it identifies the
        // section delegate that draws the row.
        return getItemViewType(position);
    }

    @Override
    public int getItemViewType(int index) {
        return delegatesManager.getItemViewType(search, index + 1);
    }

    public PublishRelay<Conversation> getProfileRelay() {
        return profileRelay;
    }

    public PublishRelay<CustomTabsAction> getReactionRelay() {
        return reactionRelay;
    }

    /**
     * Media section's LightboxAction relay, stored as pinnedRelay.
     */
    public PublishRelay<LightboxAction> getWidgetRelay() {
        return pinnedRelay;
    }

    /**
     * Documents section's relay, stored as channelRelay.
     */
    public PublishRelay<DocumentAction> getSelectRelay() {
        return channelRelay;
    }

    public PublishRelay<DownloadUrlAction> getFileRelay() {
        return fileRelay;
    }

    /**
     * Folders section's FolderClick relay.
     */
    public PublishRelay<FolderClick> getUserRelay() {
        return userRelay;
    }

    public PublishRelay<MessageSearchItem> getMessageRelay() {
        return messageRelay;
    }

    /**
     * Integer values from every section, HiddenSection included, arrive here.
     */
    public PublishRelay<Integer> getPageRelay() {
        return pageRelay;
    }

    public PublishRelay<SearchCardClickEvent> getLinkRelay() {
        return linkRelay;
    }

    /**
     * Users section's SkypeAction relay, stored as widgetRelay.
     */
    public PublishRelay<SkypeAction> getWidgetStateRelay() {
        return widgetRelay;
    }
}
