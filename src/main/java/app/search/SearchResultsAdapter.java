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
import sync.DataManager;
import app.sync.EventBus;
import client.action.ClientActionUiEvent;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.core.data.model.ui.search.MessageSearchItem;
import com.welleno.android.ui.search.BaseFragment;
import document.DocumentAction;
import feed.search.SearchCardClickEvent;
import hub.FolderClick;
import customtabs.CustomTabsAction;
import ui.markdown.MarkdownRenderer;

/**
 * Hands view types and binding to delegatesManager. Each kind of row event gets its own relay,
 * exposed through getters for the fragment to subscribe to.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MarkdownRenderer markdownProvider;
    private final BrandingStyler brandingService;
    private final DataManager dataManager;
    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    private final u2.d_2<Search> delegatesManager;
    private final b3.c_2<String> queryRelay;
    private final b3.c_2<DirectoryItem.ContactItem> contactRelay;
    private final b3.c_2<Conversation> profileRelay;
    private final b3.c_2<LightboxAction> pinnedRelay;
    private final b3.c_2<DocumentAction> channelRelay;
    private final b3.c_2<FolderClick> userRelay;
    private final b3.c_2<App> searchResultRelay;
    private final b3.c_2<MessageSearchItem> messageRelay;
    private final b3.c_2<ClientActionUiEvent> attachmentRelay;
    private final b3.c_2<CustomTabsAction> reactionRelay;
    private final b3.c_2<DownloadUrlAction> fileRelay;
    private final b3.c_2<BaseFragment> widgetRelay;
    private final b3.c_2<SearchCardClickEvent> linkRelay;
    private final b3.c_2<Integer> pageRelay;

    private Search search;

    public SearchResultsAdapter(MarkdownRenderer markdownProvider,
                                BrandingStyler brandingService,
                                DataManager dataManager,
                                EventBus rxEventBus,
                                ClientActionHandler clientActionService) {

        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        // Relays are created here, so the getters never return null, even before bindFragment.
        this.delegatesManager = new u2.d_2<>();
        this.queryRelay = b3.c_2.e();
        this.contactRelay = b3.c_2.e();
        this.profileRelay = b3.c_2.e();
        this.pinnedRelay = b3.c_2.e();
        this.channelRelay = b3.c_2.e();
        this.userRelay = b3.c_2.e();
        this.searchResultRelay = b3.c_2.e();
        this.messageRelay = b3.c_2.e();
        this.attachmentRelay = b3.c_2.e();
        this.reactionRelay = b3.c_2.e();
        this.fileRelay = b3.c_2.e();
        this.widgetRelay = b3.c_2.e();
        this.linkRelay = b3.c_2.e();
        this.pageRelay = b3.c_2.e();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Adapter positions are shifted by one into search, so index 0 is never shown. Position 0
        // binds index 1.
        delegatesManager.f(search, position + 1, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.h(parent, viewType);
    }

    /**
     * Registers the section delegates that supply view types and binding. The fragment calls this
     * before setAdapter. pageRelay is shared by every section, and reactionRelay is fed by both
     * EmailSection and ConnectedServicesSectionAdapter.
     */
    public void bindFragment(final Fragment fragment, RecyclerView.RecycledViewPool recycledViewPool, boolean isTablet) {
        this.delegatesManager
                .c(new UsersSection(fragment, pageRelay, contactRelay, queryRelay, widgetRelay, isTablet))
                .c(new ConversationsSectionAdapter(fragment, pageRelay, profileRelay, brandingService))
                .c(new DocumentsSectionAdapter(fragment, pageRelay, channelRelay))
                .c(new FoldersSection(fragment, pageRelay, brandingService, userRelay))
                .c(new MediaSection(fragment, pageRelay, pinnedRelay))
                .c(new AppsSectionAdapter(fragment, pageRelay, searchResultRelay))
                .c(new EmailSection(fragment, pageRelay, reactionRelay, fileRelay))
                .c(new MessagesSection(fragment, pageRelay, messageRelay, brandingService))
                .c(new ConnectedServicesSectionAdapter(fragment, pageRelay, attachmentRelay, reactionRelay, markdownProvider))
                .c(new FeedEventsSection(fragment, pageRelay, linkRelay, rxEventBus, clientActionService, markdownProvider, brandingService, dataManager, recycledViewPool))
                .m(new HiddenSection(fragment, pageRelay));
    }

    public void setSearch(Search items) {
        this.search = items;
        // The whole Search is replaced, so every row is rebound without diffing.
        notifyDataSetChanged();
    }

    /**
     * Carries App events from searchResultRelay, which feeds AppsSectionAdapter.
     */
    public b3.c_2<App> getHeaderRelay() {
        return searchResultRelay;
    }

    /**
     * Returns attachmentRelay, which carries ClientActionUiEvent from
     * ConnectedServicesSectionAdapter.
     */
    public b3.c_2<ClientActionUiEvent> getShareRelay() {
        return attachmentRelay;
    }

    public b3.c_2<String> getQueryRelay() {
        return queryRelay;
    }

    public b3.c_2<DirectoryItem.ContactItem> getContactRelay() {
        return contactRelay;
    }

    @Override
    public int getItemCount() {
        // A null search gives 0 rows. Otherwise the count is size minus the hidden index 0. For
        // example, size 5 gives 4 rows, at positions 0..3, which map to indices 1..4.
        return (search != null ? search.size() : 1) - 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the view type at this position, so rows of the same type share an id.
        return getItemViewType(position);
    }

    @Override
    public int getItemViewType(int index) {
        // Uses the same +1 offset as onBindViewHolder.
        return delegatesManager.e(search, index + 1);
    }

    public b3.c_2<Conversation> getProfileRelay() {
        return profileRelay;
    }

    public b3.c_2<CustomTabsAction> getReactionRelay() {
        return reactionRelay;
    }

    /**
     * Returns pinnedRelay (LightboxAction), not widgetRelay; widgetRelay is returned by
     * getWidgetStateRelay.
     */
    public b3.c_2<LightboxAction> getWidgetRelay() {
        return pinnedRelay;
    }

    public b3.c_2<DocumentAction> getSelectRelay() {
        return channelRelay;
    }

    public b3.c_2<DownloadUrlAction> getFileRelay() {
        return fileRelay;
    }

    public b3.c_2<FolderClick> getUserRelay() {
        return userRelay;
    }

    public b3.c_2<MessageSearchItem> getMessageRelay() {
        return messageRelay;
    }

    public b3.c_2<Integer> getPageRelay() {
        return pageRelay;
    }

    public b3.c_2<SearchCardClickEvent> getLinkRelay() {
        return linkRelay;
    }

    public b3.c_2<BaseFragment> getWidgetStateRelay() {
        return widgetRelay;
    }
}
