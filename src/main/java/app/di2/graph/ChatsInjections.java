/*
 * Wires the chats screens by hand. Each inject or callback method builds the screen's presenters
 * and adapters from the shared objects reached through graph(), then passes them in through the
 * screen's own static setters or injectors. Objects meant to be shared across screens go through
 * graph().single, keyed by class, so every screen that asks for that class gets one instance for
 * the life of the graph. That covers the messenger, the client action handler, the reply drafts,
 * the picker and feed list states, the folder analytics recorder and the photo presenter.
 * Presenters, adapters and download presenters that are built with new are fresh for each
 * injection.
 */
package app.di2.graph;

import account.edit.PickerSelections;
import accountselect.DefaultAccountPresenter;
import analytics2.FolderAnalyticsRecorder;
import app.archived.ArchivedFragment;
import app.archived.ArchivedFragmentInjector;
import app.archived.ArchivedPresenter;
import app.chat.FragmentPresenterInjector;
import app.chat.NewConversationPresenter;
import app.chat.PickerFetchPresenter;
import app.chat.picker.ChatRecipientPickerFragmentMembersInjector;
import app.chat.picker.ChatRecipientSearchPresenter;
import app.clientaction.ClientActionHandler;
import app.conversation.detail.ConversationDetailFragment;
import app.conversation.detail.ConversationDetailInjector;
import app.conversation.edit.EditConversationDetailFragment;
import app.conversation.edit.EditConversationModule;
import app.conversation.edit.EditConversationPresenter;
import app.conversation.media.MediaAndDocsFragment;
import app.conversation.media.MediaAndDocsInjector;
import app.conversation.members.ConversationMembersFragment;
import app.conversation.members.ConversationMembersPresenter;
import app.conversation.members.MembersFieldInjector;
import app.conversation.reply.ReplyAreaCache;
import app.conversation2.ConversationFragment;
import app.conversation2.InboxFragmentInjector;
import app.conversation2.MessagesPresenter;
import app.download2.DownloadPresenter;
import app.forward.ForwardFragmentInjections;
import app.forward.ForwardMessageFragment;
import app.forward.ForwardPresenter;
import app.highlights.ConversationInjectors;
import app.highlights.HighlightsAdapter;
import app.highlights.HighlightsFragment;
import app.hilt2.DocumentAdapter;
import app.hilt2.DocumentsFragment;
import app.hilt2.DocumentsFragmentInjector;
import app.hilt2.DocumentsPresenter;
import app.inbox.InboxFragmentKt;
import app.invite.InviteMemberFragment;
import app.invite.InviteMemberInjector;
import app.invite.InviteMemberPresenter;
import app.media.MediaAdapter;
import app.media.MediaFragment;
import app.media.MediaFragmentInjector;
import app.media.MediaPresenter;
import app.organisation2.OrganisationPresenter;
import app.picker.PickerListState;
import app.picker.RecipientsPresenter;
import app.preview.PdfPreviewFragment;
import app.preview.PreviewInjector;
import app.survey2.SurveyNavigator;
import app.sync.ConversationMessenger;
import app.ui.hilt.FragmentFieldInjector;
import app.ui.hilt.LightboxFragment;
import com.welleno.android.ui.base.reply.ReplyMembersInjector;
import com.welleno.android.ui.conversation.address.AddressPickerActivity;
import com.welleno.android.ui.conversation.reply.ReplyArea;
import com.welleno.android.ui.conversation.reply.ReplyAreaInjector;
import com.welleno.android.ui.conversation.reply.ReplyPresenter;
import com.welleno.android.ui.conversation.reply.mention.MentionAdapter;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;
import com.welleno.android.ui.conversation.reply.mention.MentionAreaInjector;
import com.welleno.android.ui.conversation.reply.mention.MentionSearchPresenter;
import contactdetail.DirectoryPresenter;
import conversation.restrict.ConversationRestrictSettingsFragment;
import conversation.restrict.ConversationRestrictSettingsPresenter;
import conversation.restrict.FragmentMembersInjector;
import download.DownloadRouter;
import favourites.FavouritesFragment;
import favourites.FavouritesFragmentMembersInjector;
import favourites.FavouritesPresenter;
import feed.inbox.ChatFragment;
import feed.inbox.ChatFragmentBinder;
import feed.inbox.InboxAdapter;
import feed.inbox.InboxPresenter;
import feed.picker.FeedListState;
import inbox.InboxFragment;
import inbox.PresenterInjector;
import location.LocationSearchPresenter;
import message.MessageDataSource;
import message.highlight.MessageHighlightPresenter;
import sybeza.GifSearchPresenter;
import ui.conversation.notifications.ConversationNotificationSettingsFragment;
import ui.conversation.notifications.ConversationNotificationSettingsPresenter;
import ui.conversation.notifications.FragmentPresenterBinder;

/**
 * The wiring of the chats part's screens (inbox, archived chats, favourites, highlights, the
 * conversation and its composer, new chat and forward pickers, conversation details, members,
 * invite, settings, media and documents, lightbox, PDF preview, location and address pickers):
 * each inject builds the screen's presenters and adapters from the application graph and hands
 * them over through the screen's own setters. Objects several screens share (the messenger, the
 * client action handler, the reply drafts, the picker selections) are single instances of the
 * graph.
 */
public interface ChatsInjections extends
        inbox.FragmentInjector,
        feed.inbox.ChatFragmentInjector,
        favourites.FavouritesFragmentInjector,
        app.archived.ArchivedInjector,
        app.highlights.ConversationInjector,
        app.conversation2.InboxFragmentComponent,
        app.chat.FragmentInjector,
        app.chat.picker.ChatRecipientPickerFragmentInjector,
        app.forward.ForwardFragmentInjector,
        app.conversation.detail.ConversationDetailCallback,
        app.conversation.edit.EditConversationComponent,
        app.conversation.members.ConversationMembersComponent,
        app.invite.InviteMemberComponent,
        ui.conversation.notifications.SettingsFragmentInjector,
        conversation.restrict.FragmentInjector,
        app.conversation.media.MediaAndDocsComponent,
        app.media.MediaFragmentComponent,
        app.hilt2.DocumentsComponent,
        app.ui.hilt.FragmentInjectable,
        app.preview.PreviewListener,
        com.welleno.android.ui.conversation.address.AddressPickerInjector,
        com.welleno.android.ui.conversation.reply.ReplyComponent,
        com.welleno.android.ui.conversation.reply.mention.MentionAreaListener {

    /**
     * Every default method reaches the shared objects only through this method. The components in
     * AppComponent return the application component here, so all of them share one set of singles.
     */
    AppGraph graph();

    // ------------------------------------------------------------------ shared objects

    default ConversationMessenger chatsMessenger() {
        // Keyed by ConversationMessenger, so the conversation, reply area, forward, GIF search and
        // lightbox presenters all receive this same messenger.
        return graph().single(ConversationMessenger.class, () -> new ConversationMessenger(graph().context(), graph().syncManager()));
    }

    default ClientActionHandler chatsClientActions() {
        // The handler and its dependencies are built only on the first call. The folder analytics
        // recorder is itself a keyed single, while the survey navigator is created once inside
        // this supplier and lives as long as the handler does.
        return graph().single(ClientActionHandler.class, () -> new ClientActionHandler(
                graph().eventBus(),
                chatsMessenger(),
                graph().syncManager(),
                graph().single(FolderAnalyticsRecorder.class, () -> new FolderAnalyticsRecorder(graph().syncManager())),
                new SurveyNavigator(graph().syncManager(), graph().eventBus())));
    }

    /** Unsent replies per conversation, kept while the app runs. */
    default ReplyAreaCache chatsReplyDrafts() {
        // The drafts object is read from the sync manager on the first call and cached, so later
        // calls return that same object without asking the sync manager again.
        return graph().single(ReplyAreaCache.class, () -> graph().syncManager().getReplyDrafts());
    }

    default DownloadPresenter chatsDownloads() {
        // This is not a single: each call builds its own DownloadPresenter and DownloadRouter. The
        // conversation, documents, lightbox and PDF preview screens therefore each get a separate
        // one, and each call builds two objects.
        return new DownloadPresenter(
                new DownloadRouter(graph().context(), graph().syncManager(), graph().configManager(), graph().eventBus()),
                graph().eventBus(), graph().configManager(), graph().syncManager(), graph().imageLoaderProvider());
    }

    default InboxAdapter chatsInboxAdapter() {
        // A new adapter is made on each call, so the inbox, archived and favourites screens never
        // share an adapter.
        return new InboxAdapter(graph().brandingStyler(), graph().syncManager(), graph().eventBus());
    }

    // ------------------------------------------------------------------ inbox, archived, favourites, highlights

    @Override
    default void inject(InboxFragment fragment) {
        // Only a conversation-action presenter is set here; a fresh one is made for each
        // injection.
        PresenterInjector.setPresenter(fragment, new app.archived.ConversationPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(ChatFragment fragment) {
        // The adapter goes in through the shared inbox setter; the list presenter and a separate
        // conversation-action presenter follow.
        InboxFragmentKt.setAdapter(fragment, chatsInboxAdapter());
        ChatFragmentBinder.setPresenter(fragment, new InboxPresenter(graph().syncManager()));
        ChatFragmentBinder.setConversationActionPresenter(fragment, new app.archived.ConversationPresenter(graph().syncManager()));
    }

    @Override
    default void inject(ArchivedFragment fragment) {
        // Wired the same way as the chat list, but with the archived list presenter.
        InboxFragmentKt.setAdapter(fragment, chatsInboxAdapter());
        ArchivedFragmentInjector.setPresenter(fragment, new ArchivedPresenter(graph().syncManager()));
        ArchivedFragmentInjector.setConversationActionPresenter(fragment, new app.archived.ConversationPresenter(graph().syncManager()));
    }

    @Override
    default void inject(FavouritesFragment fragment) {
        InboxFragmentKt.setAdapter(fragment, chatsInboxAdapter());
        FavouritesFragmentMembersInjector.injectPresenter(fragment, new FavouritesPresenter(graph().syncManager()));
    }

    @Override
    default void inject(HighlightsFragment fragment) {
        // The highlights adapter renders with the shared markdown renderer and uses the shared
        // Gson.
        ConversationInjectors.injectConversationAdapter(fragment, new HighlightsAdapter(graph().markdownRenderer(), graph().gson()));
        ConversationInjectors.injectPresenter(fragment, new app.highlights.ConversationPresenter(graph().syncManager()));
    }

    // ------------------------------------------------------------------ the conversation and its composer

    @Override
    default void inject(ConversationFragment fragment) {
        // These two setter names differ from the types they receive; the calls pass exactly the
        // objects built here.
        InboxFragmentInjector.injectAnalytics(fragment, new DefaultAccountPresenter(graph().syncManager()));
        InboxFragmentInjector.injectSettings(fragment, new DirectoryPresenter(graph().syncManager()));
        InboxFragmentInjector.injectAdapter(fragment, new app.conversation2.InboxAdapter(
                graph().markdownRenderer(), graph().eventBus(), graph().brandingStyler(), graph().gson()));
        InboxFragmentInjector.injectMentions(fragment, new MentionSearchPresenter(graph().syncManager()));
        // The messages presenter gets the shared messenger and client action handler, the same
        // instances the reply area's presenter receives.
        InboxFragmentInjector.injectViewModel(fragment, new MessagesPresenter(graph().syncManager(), chatsMessenger(),
                graph().eventBus(), graph().messageUploader(), chatsClientActions()));
        // Gets its own download presenter from chatsDownloads.
        InboxFragmentInjector.injectTracker(fragment, chatsDownloads());
        InboxFragmentInjector.injectGson(fragment, graph().gson());
    }

    @Override
    default void inject(ReplyArea view) {
        // Uses the shared messenger, client actions and reply drafts, so the reply area works on
        // the same drafts object every time it is injected.
        ReplyMembersInjector.injectReplyPresenter(view, new com.welleno.android.ui.base.reply.ReplyPresenter(
                chatsMessenger(), chatsClientActions(), graph().messageUploader(), graph().syncManager(), chatsReplyDrafts()));
        ReplyMembersInjector.injectMessageHelper(view, graph().brandingStyler());
        ReplyMembersInjector.injectReplySession(view, graph().eventBus());
        ReplyMembersInjector.injectEventBus(view, graph().markdownRenderer());
        // A new GIF search presenter is made for each reply area, while the messenger it uses is
        // the shared one.
        ReplyMembersInjector.injectFileStore(view, new GifSearchPresenter(graph().syncManager(), chatsMessenger()));
        ReplyMembersInjector.injectGson(view, graph().gson());
        ReplyAreaInjector.injectDataManager(view, graph().syncManager());
        // This is a second presenter, of the conversation.reply type, separate from the base reply
        // presenter injected above.
        ReplyAreaInjector.injectPresenter(view, new ReplyPresenter(graph().syncManager()));
        ReplyAreaInjector.injectMentionStore(view, graph().messageUploader());
    }

    @Override
    default void onReady(MentionArea mentionArea) {
        // Each onReady call binds a new mention adapter to the area.
        MentionAreaInjector.bindAdapter(mentionArea, new MentionAdapter(graph().brandingStyler()));
    }

    /**
     * Nothing is set here; the picker's base fields come from injectBase when its activity
     * component is built.
     */
    @Override
    default void inject(AddressPickerActivity activity) {
        // The picker uses only what its base activity is given.
    }

    // ------------------------------------------------------------------ new chat, forward

    @Override
    default void inject(app.chat.ChatRecipientPickerFragment fragment) {
        FragmentPresenterInjector.setConversationPresenter(fragment, new NewConversationPresenter(graph().syncManager()));
        FragmentPresenterInjector.setPickerPresenter(fragment, new PickerFetchPresenter(graph().syncManager()));
        // The picker list state is keyed by PickerListState, so both recipient pickers, the invite
        // screen and the forward screen's recipients presenter all see one shared state.
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(PickerListState.class, PickerListState::new));
    }

    @Override
    default void inject(app.chat.picker.ChatRecipientPickerFragment fragment) {
        ChatRecipientPickerFragmentMembersInjector.injectSearchPresenter(fragment, new ChatRecipientSearchPresenter(graph().syncManager()));
        // This binds the same shared picker state as the new-chat picker above.
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(PickerListState.class, PickerListState::new));
    }

    @Override
    default void inject(ForwardMessageFragment fragment) {
        ForwardFragmentInjections.injectOrganisationPresenter(fragment, new OrganisationPresenter(graph().syncManager()));
        ForwardFragmentInjections.injectPresenter(fragment, new ForwardPresenter(graph().syncManager(), chatsMessenger(), graph().gson()));
        ForwardFragmentInjections.injectGson(fragment, graph().gson());
        // The feed list state is a keyed single, so the forward screen gets the same state each
        // time it is injected.
        ForwardFragmentInjections.injectFeedListState(fragment, graph().single(FeedListState.class, FeedListState::new));
        ForwardFragmentInjections.injectRecipientsPresenter(fragment,
                new RecipientsPresenter(graph().single(PickerListState.class, PickerListState::new)));
    }

    // ------------------------------------------------------------------ conversation settings, members, invite

    @Override
    default void attachFragment(ConversationDetailFragment fragment) {
        ConversationDetailInjector.injectPresenter(fragment, new app.conversation.detail.ConversationPresenter(graph().syncManager()));
        // The photo presenter is a keyed single built with the message uploader, so every detail
        // screen gets the same presenter.
        photopicker.PhotoPresenterInjector.setPresenter(fragment, graph().single(photopicker.PhotoPresenter.class, () -> new photopicker.PhotoPresenter(graph().messageUploader())));
    }

    @Override
    default void inject(EditConversationDetailFragment fragment) {
        // A fresh edit presenter is made for each injection.
        EditConversationModule.setPresenter(fragment, new EditConversationPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(ConversationNotificationSettingsFragment fragment) {
        FragmentPresenterBinder.bindPresenter(fragment, new ConversationNotificationSettingsPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(ConversationRestrictSettingsFragment fragment) {
        FragmentMembersInjector.injectPresenter(fragment, new ConversationRestrictSettingsPresenter(graph().syncManager()));
    }

    @Override
    default void inject(ConversationMembersFragment fragment) {
        // The members list gets a fresh presenter and a fresh adapter that uses the shared
        // branding styler.
        MembersFieldInjector.setPresenter(fragment, new ConversationMembersPresenter(graph().syncManager()));
        MembersFieldInjector.setRecipientsAdapter(fragment,
                new app.conversation.members.ConversationAdapter(graph().syncManager(), graph().brandingStyler()));
    }

    @Override
    default void inject(InviteMemberFragment fragment) {
        InviteMemberInjector.injectInviteMemberPresenter(fragment, new InviteMemberPresenter(graph().syncManager()));
        InviteMemberInjector.injectSearchPresenter(fragment, new app.invite.SearchPresenter(graph().syncManager()));
        // The invite screen binds the same shared picker list state as the recipient pickers.
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(PickerListState.class, PickerListState::new));
    }

    // ------------------------------------------------------------------ media & docs, lightbox, PDF preview

    @Override
    default void inject(MediaAndDocsFragment fragment) {
        // The media-and-docs screen receives a message data source through its presenter setter.
        MediaAndDocsInjector.injectPresenter(fragment, new MessageDataSource(graph().syncManager()));
    }

    @Override
    default void inject(MediaFragment fragment) {
        // The media adapter is given the config manager and nothing else.
        MediaFragmentInjector.injectAdapter(fragment, new MediaAdapter(graph().configManager()));
        MediaFragmentInjector.injectPresenter(fragment, new MediaPresenter(graph().syncManager()));
    }

    @Override
    default void inject(DocumentsFragment fragment) {
        DocumentsFragmentInjector.injectDocumentsPresenter(fragment, new DocumentsPresenter(graph().syncManager()));
        DocumentsFragmentInjector.injectDocumentAdapter(fragment, new DocumentAdapter());
        // The documents screen's download presenter is a fresh one, separate from those of the
        // conversation and the lightbox.
        DocumentsFragmentInjector.injectDownloadPresenter(fragment, chatsDownloads());
    }

    @Override
    default void inject(LightboxFragment fragment) {
        // The lightbox gets its own download presenter, plus a highlight presenter that uses the
        // shared messenger.
        FragmentFieldInjector.injectTracker(fragment, chatsDownloads());
        FragmentFieldInjector.injectGson(fragment, graph().gson());
        FragmentFieldInjector.injectSession(fragment, new MessageHighlightPresenter(graph().syncManager(), chatsMessenger()));
    }

    @Override
    default void onPreviewReady(PdfPreviewFragment fragment) {
        // The PDF preview is given a fresh download presenter when its callback fires.
        PreviewInjector.injectPresenter(fragment, chatsDownloads());
    }
}
