/*
 * Builds the dependencies of the feed screens, sheets and views and hands them over, either
 * through public fields or through each screen's static setter helpers. Every method here is a
 * default built on graph(), the one abstract method declared here. Two kinds of object are handed
 * out. Some are made with new on each injection. Others are requested from graph().single under a
 * class key and reach several screens, so those screens work on one object. For example, the
 * composer presenter reaches the share box, link, gallery organiser and feature screens, and the
 * alias choice reaches the post detail, alias selector, share box, alias picker and scheduled
 * posts screens.
 */
package app.di2.graph;

import alias2.AliasPickerPresenter;
import alias2.AliasSenderState;
import alias2.ChooseAliasFragment;
import alias2.ChooseAliasFragmentMembers;
import altefen.ShareBoxLinkFragment;
import altefen.PresenterInjector;
import altefen.gallery.GalleryOrganiserFragment;
import altefen.gallery.GalleryOrganiserMembersInjector;
import altefen.gallery.GalleryOrganiserPresenter;
import analytics2.FolderAnalyticsRecorder;
import app.altefen.feature.FeaturePostFragmentMembersInjector;
import app.altefen.feature.FeaturePostPreviewPresenter;
import app.altefen.gallery.GalleryOrganiserAdapter;
import app.attachments.ShareBoxFieldInjector;
import app.attachments.ShareBoxFragment;
import app.attachments.ShareBoxPresenter;
import app.clientaction.ClientActionHandler;
import app.comments.CommentFilterSheet;
import app.comments.CommentFilterSheetInjector;
import app.comments.CommentOptionsSheet;
import app.comments.CommentOptionsSheetInjector;
import app.feed.SurveysPanel;
import app.feed.TasksFragment;
import app.feed.TasksFragmentFieldInjector;
import app.feed.boost.BoostPostAdapter;
import app.feed.boost.BoostPostFragment;
import app.feed.boost.BoostPostFragmentFieldInjector;
import app.feed.boost.BoostPostPresenter;
import app.feed.comment3.MessageViewModel;
import app.feed.conversation.FeedCommentsPresenter;
import app.feed.conversation.FeedEventDetailFragment;
import app.feed.explainer.DataManagerViewModel;
import app.feed.explainer.EditorComponentInjector;
import app.feed.explainer.PostForTheFirstTimeView;
import app.feed.likes.FeedCommentLikeUsersFragment;
import app.feed.likes.LikePresenter;
import app.feed.reactions.ReactionsPagerFragment;
import app.feed.reactions.ReactionsPresenter;
import app.feed.sheets.IconExplainerFragment;
import app.feed.sheets.IconExplainerMembersInjector;
import app.feed.sheets.PostOptionsFragment;
import app.feed.sheets.PostOptionsFragment_MembersInjector;
import app.feed2.FeedAdapterFactory;
import app.feed2.FeedPostTypeFragment;
import app.feed2.FeedPostTypeFragmentInjectors;
import app.feed2.InitialScrollTracker;
import app.feed3.CardActionSubjects;
import app.feed3.ContentFieldInjector;
import app.feed3.FeedPagerFragment;
import app.feed3.FragmentInjector;
import app.feed3.NotificationCenterPresenter;
import app.feed3.RefreshPresenter;
import app.feed4.PostAnalyticsRecorder;
import app.feed5.ScheduledPostsFieldSetter;
import app.feed5.ScheduledPostsFragment;
import app.feed6.FeedEventPresenter;
import app.gallery.GalleryBottomSheet;
import app.gallery.GalleryConfigInjector;
import app.mention.suggestions.MentionSuggestionProvider;
import app.posttype.PostTypeBottomSheet;
import app.posttype.PostTypeSheetInjector;
import app.posttype.PostTypeSheetPresenter;
import app.questions.QuestionAdapter;
import app.questions.QuestionFragment;
import app.questions.QuestionFragmentInjectors;
import app.schedulepost.PostOptionFragment;
import app.schedulepost.SchedulePostFragment;
import app.survey.SurveyPresenterImpl;
import app.survey2.SurveyFragment;
import app.survey2.SurveyNavigator;
import app.survey2.SurveyPresenter;
import app.sync.ConversationMessenger;
import com.welleno.android.ui.feed.altefen.chips.ShareChipsAdapter;
import com.welleno.android.ui.feed.altefen.chips.ShareChipsAdapterAssigner;
import com.welleno.android.ui.feed.altefen.chips.ShareChipsView;
import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.RichEditTextBinder;
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewPresenter;
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment;
import com.welleno.android.ui.feed.eventdetail.aliasselector.AliasSelector;
import com.welleno.android.ui.feed.eventdetail.aliasselector.AliasSelectorPresenter;
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea;
import com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeader;
import com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeaderBinder;
import dravadex.RemindFeedEventAudienceFragment;
import dravadex.RemindFeedEventPresenter;
import elverix.JobTitleSearchPresenter;
import feed.analytics.FeedEventAnalyticsFragment;
import feed.analytics.FeedEventAnalyticsFragmentSetters;
import feed.analytics.FeedEventAnalyticsPresenter;
import feed.analytics2.FeedDelegateAdapter;
import feed.audience.ExpandFeedAudienceFragment;
import feed.audience.ExpandFeedAudiencePresenter;
import feed.filtered.FilteredFeedPagerFragment;
import feed.picker.FeedListState;
import feed.picker.FeedRecipientPickerFragment;
import feed.picker.FeedRecipientSearchPresenter;
import feed.presenter.FeedPresenter;
import feed.schedule.SchedulePostDetailFragment;
import feed.schedule.SchedulePostDetailMembersInjector;
import feed.search.FeedSearchFragment;
import feed.search.FeedSearchFragmentMembersInjector;
import feed.users.FeedAudiencePresenter;
import feed.users.FeedAudienceUsersAdapter;
import feed.users.FeedAudienceUsersFragment;
import feed.users.FeedAudienceUsersInjector;
import feed3.FeedAdapterManager;
import feed3.FeedPresenterImpl;
import wizard.WizardFragment;
import accountselect.AccountPresenter;
import com.welleno.android.ui.conversation.reply.mention.MentionSearchPresenter;
import account.edit.PickerSelections;

/**
 * The wiring of the feed part's screens (feed, post detail and comments, compose, scheduling, post
 * menu, reactions, boost, surveys and tasks): each inject builds the screen's presenters and
 * adapters from the application graph and hands them over through the screen's own setters.
 * Objects the screens of one flow share (the card relays, the composer, the alias choice, the
 * recipient list) are single instances of the graph.
 */
public interface FeedInjections extends
        app.feed3.FragmentInjectable,
        feed.filtered.FeedPagerInjector,
        app.feed2.FeedPostTypeInjector,
        app.feed.conversation.FeedFragmentInjector,
        app.feed.TasksFragmentInjector,
        app.feed.boost.BoostPostFragmentInjector,
        app.feed.explainer.ComponentInjector,
        app.feed.likes.FragmentInjector,
        app.feed.reactions.FragmentInjector,
        app.feed.sheets.IconExplainerFragmentComponent,
        app.feed.sheets.PostOptionsFragmentComponent,
        app.feed5.ScheduledPostsComponent,
        app.gallery.GalleryInjector,
        app.posttype.PostTypeSheetComponent,
        app.questions.QuestionFragmentInjector,
        app.schedulepost.PostOptionFragmentInjector,
        app.schedulepost.SchedulePostFragmentHost,
        app.survey2.FragmentBinder,
        app.comments.CommentOptionsEntryPoint,
        app.comments.CommentFilterEntryPoint,
        app.attachments.HiltInjectable,
        app.altefen.feature.FeaturePostFragmentInjector,
        altefen.FragmentInjector,
        altefen.gallery.GalleryOrganiserInjector,
        alias2.ChooseAliasFragmentInjector,
        dravadex.FragmentInjector,
        feed.analytics.FeedEventAnalyticsFragmentInjector,
        feed.audience.ExpandFeedAudienceInjector,
        feed.picker.FeedRecipientPickerInjector,
        feed.schedule.SchedulePostDetailInjector,
        feed.search.FeedSearchInjector,
        feed.users.FeedAudienceUsersComponent,
        wizard.WizardHost,
        com.welleno.android.ui.feed.altefen.chips.ViewInjector,
        com.welleno.android.ui.feed.altefen.editor.EditorInjector,
        com.welleno.android.ui.feed.eventdetail.aliasselector.AliasSelectorInjector,
        com.welleno.android.ui.feed.eventdetail.reply.CommentReplyAreaEntryPoint,
        com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeaderInjector,
        feed2.FeaturedPostsAdapter.FeaturedPostViewHolder.AdapterProvider,
        feed2.TrendingPostsDelegate.TrendingPostsHolder.AdapterProvider,
        app.pickers.FilterFeedPickerInjector,
        com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewInjector {

    // Every default method reaches the graph by calling this again rather than keeping a
    // reference. Objects requested through single are therefore shared only as far as this returns
    // the same graph each time.
    AppGraph graph();

    // ------------------------------------------------------------------ shared objects

    default FolderAnalyticsRecorder feedFolderAnalytics() {
        // Requested under its class key, so the client action handler, the pager base, feed
        // search, post detail and tasks screens all receive this recorder rather than one each.
        return graph().single(FolderAnalyticsRecorder.class, () -> new FolderAnalyticsRecorder(graph().syncManager()));
    }

    // The picker list state is requested under the same PickerListState key that the recipient,
    // alias and audience pickers use. The two search presenters are new on every call: one for
    // senders and one for groups.
    @Override
    default void injectFilterFeedPicker(app.pickers.FilterFeedPickerFragment fragment) {
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(app.picker.PickerListState.class, app.picker.PickerListState::new));
        app.pickers.FilterFeedPickerFieldInjector.setSearchPresenter(fragment, new app.pickers.FeedSenderPickerPresenter(graph().syncManager()));
        app.pickers.FilterFeedPickerFieldInjector.setSecondSearchPresenter(fragment, new app.pickers.GroupPickerPresenter(graph().syncManager()));
    }

    @Override
    default void injectFeedEventPreview(com.welleno.android.ui.feed.altefen.preview.FeedEventPreview view) {
        // The preview's fields are assigned directly rather than through a setter helper. Its
        // client action service is the shared handler, the same one the feed adapter factory and
        // the post detail receive.
        view.eventBus = graph().eventBus();
        view.clientActionService = feedClientActions();
        view.markdownProvider = graph().markdownRenderer();
        view.brandingService = graph().brandingStyler();
        view.dataManager = graph().syncManager();
    }

    // Returns the graph's one ClientActionHandler. Its factory asks for the messenger and the
    // folder recorder under their own keys, so whichever of this, newCommentPresenter or the reply
    // area asks first, they all meet the same messenger. The SurveyNavigator is built inside the
    // factory and belongs to the handler alone.
    default ClientActionHandler feedClientActions() {
        return graph().single(ClientActionHandler.class, () -> new ClientActionHandler(
                graph().eventBus(),
                graph().single(ConversationMessenger.class, () -> new ConversationMessenger(graph().context(), graph().syncManager())),
                graph().syncManager(),
                feedFolderAnalytics(),
                new SurveyNavigator(graph().syncManager(), graph().eventBus())));
    }

    /** The card relays the feed pager shares with its post type pages. */
    default CardActionSubjects feedCardRelays() {
        return graph().single(CardActionSubjects.class, CardActionSubjects::new);
    }

    /** The post being written, shared by the composer and its link, gallery and feature screens. */
    default ShareBoxPresenter feedComposer() {
        return graph().single(ShareBoxPresenter.class, () -> new ShareBoxPresenter(graph().syncManager(), graph().gson()));
    }

    // The alias picker, share box, post detail, alias selector and scheduled posts screens, and
    // the scheduled alias adapter, all receive this one state object.
    default AliasSenderState feedAliasChoice() {
        return graph().single(AliasSenderState.class, AliasSenderState::new);
    }

    // Shared by the recipient picker and the share box, which receives it as its target, so both
    // hold the same recipient list.
    default FeedListState feedRecipients() {
        return graph().single(FeedListState.class, FeedListState::new);
    }

    // Only the post type page's presenter receives it. As a graph single, every page's presenter
    // gets the same tracker even though each presenter is new.
    default InitialScrollTracker feedScrollTracker() {
        return graph().single(InitialScrollTracker.class, InitialScrollTracker::new);
    }

    // Unlike the helpers above, this is a new presenter on every call. The pager base, post detail
    // and scheduled posts screens each get their own.
    default FeedEventPresenter newFeedEventPresenter() {
        return new FeedEventPresenter(graph().syncManager());
    }

    // The view model is new on every call, but the messenger it wraps is the graph single under
    // ConversationMessenger's key. It is built with the same factory as in feedClientActions and
    // the reply area.
    default MessageViewModel newCommentPresenter() {
        return new MessageViewModel(
                graph().single(ConversationMessenger.class, () -> new ConversationMessenger(graph().context(), graph().syncManager())),
                graph().syncManager(),
                graph().messageUploader());
    }

    // ------------------------------------------------------------------ feed

    /** The pager base's presenters (FeedPagerFragment and FilteredFeedPagerFragment). */
    default void injectFeedPagerBase(app.feed3.AbstractFeedPagerFragment fragment) {
        // The navigator slot gets a fresh FeedEventPresenter and the notifier slot gets the shared
        // client action handler. Match the setters by the types they receive, not by their names.
        FragmentInjector.setNavigator(fragment, newFeedEventPresenter());
        FragmentInjector.setNotifier(fragment, feedClientActions());
        // The menu host slot takes the comment view model from newCommentPresenter, a fresh one
        // for each pager.
        FragmentInjector.setMenuHost(fragment, newCommentPresenter());
        // A new post analytics recorder for each pager. This differs from the folder recorder
        // passed to setQuery, which is the graph single.
        FragmentInjector.setPostTarget(fragment, new PostAnalyticsRecorder(graph().syncManager()));
        FragmentInjector.setFeedPresenter(fragment, new app.feed3.FeedPresenter(graph().syncManager()));
        FragmentInjector.setQuery(fragment, feedFolderAnalytics());
        // The relays are the graph single that each post type page also receives in its own
        // inject. This is what links a pager to its pages.
        FragmentInjector.setCardActionSubjects(fragment, feedCardRelays());
    }

    // The main pager first gets the base's seven objects and then two of its own, nine in all.
    // FilteredFeedPagerFragment below gets only the seven.
    @Override
    default void inject(FeedPagerFragment fragment) {
        injectFeedPagerBase(fragment);
        ContentFieldInjector.setNotificationCenterPresenter(fragment, new NotificationCenterPresenter(graph().syncManager()));
        ContentFieldInjector.setRefreshPresenter(fragment, new RefreshPresenter(graph().syncManager()));
    }

    @Override
    default void inject(FilteredFeedPagerFragment fragment) {
        injectFeedPagerBase(fragment);
    }

    @Override
    default void inject(FeedPostTypeFragment fragment) {
        // A new FeedAdapterFactory for each page, built from the shared handler and graph services
        // plus two fresh presenters. The plain FeedPresenter here is the one imported from
        // feed.presenter, not the app.feed2 presenter set as the page's presenter below.
        FeedPostTypeFragmentInjectors.setPostTypeAdapter(fragment, new FeedAdapterFactory(
                graph().eventBus(), feedClientActions(), graph().markdownRenderer(), graph().brandingStyler(),
                graph().syncManager(), new FeedPresenterImpl(graph().syncManager()), new FeedPresenter(graph().syncManager())));
        // The presenter is new for each page, while the scroll tracker inside it is the shared
        // single.
        FeedPostTypeFragmentInjectors.setPresenter(fragment, new app.feed2.FeedPresenter(graph().syncManager(), feedScrollTracker()));
        FeedPostTypeFragmentInjectors.setRelays(fragment, feedCardRelays());
    }

    /** The featured carousel's adapter (one a carousel). */
    @Override
    default FeedAdapterManager getAdapter() {
        // Nothing is cached here. Each call builds a new manager on the sync manager.
        return new FeedAdapterManager(graph().syncManager());
    }

    /** The trending carousel's adapter (one a carousel). */
    @Override
    default feed.presenter.FeedAdapter getTrendingPostAdapter() {
        // Written fully qualified because feed.presenter.FeedAdapter is not imported. Each call
        // returns a new adapter.
        return new feed.presenter.FeedAdapter(graph().syncManager(), graph().configManager(), graph().brandingStyler());
    }

    // Fills two groups of fields: first the search screen's own through
    // FeedSearchFragmentMembersInjector, then the base tab's through
    // app.search3.SearchFragmentInjector. The shared client action handler reaches both groups,
    // the same instance twice.
    @Override
    default void injectFragment(FeedSearchFragment fragment) {
        FeedSearchFragmentMembersInjector.injectRxEventBus(fragment, graph().eventBus());
        FeedSearchFragmentMembersInjector.injectClientActionService(fragment, feedClientActions());
        FeedSearchFragmentMembersInjector.injectMarkdownProvider(fragment, graph().markdownRenderer());
        // A new repository for each screen, built on the sync manager.
        FeedSearchFragmentMembersInjector.injectFeedSearchRepository(fragment, new feed.search.FeedSearchRepository(graph().syncManager()));
        FeedSearchFragmentMembersInjector.injectBrandingService(fragment, graph().brandingStyler());
        // the fields of every search tab (BaseSearchFragment), shared with the search screen as the hub's tabs have them
        app.search3.SearchFragmentInjector.setClientActionService(fragment, feedClientActions());
        app.search3.SearchFragmentInjector.setFolderAnalyticsRecorder(fragment, feedFolderAnalytics());
        app.search3.SearchFragmentInjector.setInvitePeoplePresenter(fragment, new app.connectionrequest.ConnectionRequestPresenterImpl(graph().syncManager()));
        // The search state holder is requested under its own class key. This feed search tab
        // therefore shares one holder with any other screen that asks for that key.
        app.search3.SearchFragmentInjector.setSearchManager(fragment, graph().single(app.search3.SearchStateHolder.class, app.search3.SearchStateHolder::new));
    }

    @Override
    default void injectFragment(FeedRecipientPickerFragment fragment) {
        // Binds the picker list state shared by all picker screens here. The search presenter and
        // recipient list are then set on public fields. The recipient list is the single that the
        // share box also receives as its target.
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(app.picker.PickerListState.class, app.picker.PickerListState::new));
        fragment.searchPresenter = new FeedRecipientSearchPresenter(graph().syncManager());
        fragment.feedListState = feedRecipients();
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(app.picker.PickerListState.class, app.picker.PickerListState::new));
    }

    // ------------------------------------------------------------------ post detail

    @Override
    default void inject(FeedEventDetailFragment fragment) {
        // Ten fields are set directly. The comments, account and mention presenters, the card menu
        // presenter, the post analytics recorder, the list binder and the comment view model are
        // new for each screen. The folder recorder, alias choice and client action handler are
        // graph singles.
        fragment.presenter = new FeedCommentsPresenter(graph().syncManager());
        fragment.accountPresenter = new accountselect.DefaultAccountPresenter(graph().syncManager());
        fragment.mentionPresenter = new MentionSearchPresenter(graph().syncManager());
        fragment.folderAnalyticsRecorder = feedFolderAnalytics();
        fragment.cardMenuPresenter = newFeedEventPresenter();
        fragment.feedAnalyticsRecorder = new PostAnalyticsRecorder(graph().syncManager());
        // The alias state is the shared single, so this screen holds the same object that
        // ChooseAliasFragment and AliasSelector receive.
        fragment.chooseAliasState = feedAliasChoice();
        // The list binder and clientActionService both get feedClientActions(), so the binder and
        // the fragment work through one handler.
        fragment.adapter = new app.feed.conversation.FeedListViewBinder(graph().syncManager(), graph().brandingStyler(),
                graph().eventBus(), graph().markdownRenderer(), feedClientActions());
        fragment.commentPresenter = newCommentPresenter();
        fragment.clientActionService = feedClientActions();
    }

    // The messenger is fetched once into a local and passed to both the ReplyPresenter and the
    // GifSearchPresenter, so both use the graph's single messenger. The reply drafts cache is
    // requested under ReplyAreaCache's key, with a factory that reads the drafts from the sync
    // manager.
    @Override
    default void inject(CommentReplyArea view) {
        // Only the base view's fields are injected.
        ConversationMessenger messenger = graph().single(ConversationMessenger.class,
                () -> new ConversationMessenger(graph().context(), graph().syncManager()));
        com.welleno.android.ui.base.reply.ReplyMembersInjector.injectReplyPresenter(view, new com.welleno.android.ui.base.reply.ReplyPresenter(
                messenger, feedClientActions(), graph().messageUploader(), graph().syncManager(),
                graph().single(app.conversation.reply.ReplyAreaCache.class, () -> graph().syncManager().getReplyDrafts())));
        com.welleno.android.ui.base.reply.ReplyMembersInjector.injectMessageHelper(view, graph().brandingStyler());
        com.welleno.android.ui.base.reply.ReplyMembersInjector.injectReplySession(view, graph().eventBus());
        com.welleno.android.ui.base.reply.ReplyMembersInjector.injectEventBus(view, graph().markdownRenderer());
        com.welleno.android.ui.base.reply.ReplyMembersInjector.injectFileStore(view, new sybeza.GifSearchPresenter(graph().syncManager(), messenger));
        com.welleno.android.ui.base.reply.ReplyMembersInjector.injectGson(view, graph().gson());
    }

    @Override
    default void injectCommentOptions(CommentOptionsSheet sheet) {
        CommentOptionsSheetInjector.injectDataManager(sheet, graph().eventBus());
    }

    @Override
    default void injectCommentFilter(CommentFilterSheet sheet) {
        CommentFilterSheetInjector.injectDataManager(sheet, graph().syncManager());
    }

    // The selector view receives the same alias state single as the picker and compose screens,
    // together with a new presenter of its own.
    @Override
    default void inject(AliasSelector view) {
        view.chooseAliasState = feedAliasChoice();
        view.dataManager = graph().syncManager();
        view.presenter = new AliasSelectorPresenter(graph().syncManager());
    }

    @Override
    default void inject(PostPreviewHeader header) {
        PostPreviewHeaderBinder.setDataManager(header, graph().syncManager());
    }

    // ------------------------------------------------------------------ compose

    @Override
    default void inject(ShareBoxFragment fragment) {
        // The alias choice, recipient list and composer presenter are graph singles shared with
        // the alias picker, the recipient picker and the link, gallery and feature screens. The
        // preview presenter and mention suggestion provider are new for each screen.
        ShareBoxFieldInjector.injectSettings(fragment, feedAliasChoice());
        ShareBoxFieldInjector.injectPreview(fragment, new FeedEventPreviewPresenter(graph().syncManager()));
        ShareBoxFieldInjector.injectTarget(fragment, feedRecipients());
        ShareBoxFieldInjector.injectUploader(fragment, new MentionSuggestionProvider(graph().syncManager()));
        // The attachment images come straight from the graph. The gallery organiser receives the
        // same object as its image cache.
        ShareBoxFieldInjector.injectAttachments(fragment, graph().attachmentImages());
        ShareBoxFieldInjector.injectPoster(fragment, feedComposer());
    }

    // The link screen's only dependency is the shared composer presenter.
    @Override
    default void inject(ShareBoxLinkFragment fragment) {
        PresenterInjector.injectShareBoxPresenter(fragment, feedComposer());
    }

    // The organiser gets a new adapter and presenter. It shares the attachment images and the
    // composer presenter with the share box.
    @Override
    default void injectFragment(GalleryOrganiserFragment fragment) {
        GalleryOrganiserMembersInjector.setAdapter(fragment, new GalleryOrganiserAdapter(graph().configManager()));
        GalleryOrganiserMembersInjector.setImageCache(fragment, graph().attachmentImages());
        GalleryOrganiserMembersInjector.setPresenter(fragment, new GalleryOrganiserPresenter());
        GalleryOrganiserMembersInjector.setShareBoxPresenter(fragment, feedComposer());
    }

    @Override
    default void inject(GalleryBottomSheet sheet) {
        GalleryConfigInjector.injectConfigManager(sheet, graph().configManager());
    }

    @Override
    default void inject(PostTypeBottomSheet sheet) {
        PostTypeSheetInjector.injectPresenter(sheet, new PostTypeSheetPresenter(graph().syncManager()));
    }

    // Binds the same shared picker list state as the other pickers, then hands over the shared
    // alias choice and a new alias search presenter.
    @Override
    default void inject(ChooseAliasFragment fragment) {
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(app.picker.PickerListState.class, app.picker.PickerListState::new));
        ChooseAliasFragmentMembers.setChooseAliasState(fragment, feedAliasChoice());
        ChooseAliasFragmentMembers.setSearchPresenter(fragment, new AliasPickerPresenter(graph().syncManager()));
    }

    @Override
    default void inject(RichEditText view) {
        RichEditTextBinder.setEditorWatcher(view, graph().markdownRenderer());
        RichEditTextBinder.setEditorCallback(view, graph().eventBus());
    }

    @Override
    default void inject(ShareChipsView view) {
        // The chips adapter is built from the view's own context rather than from the graph. The
        // view must therefore already have a context when this runs.
        ShareChipsAdapterAssigner.setChipsAdapter(view, new ShareChipsAdapter(view.getContext()));
    }

    @Override
    default void inject(PostForTheFirstTimeView view) {
        EditorComponentInjector.injectHandler(view, graph().brandingStyler());
        EditorComponentInjector.injectDataManager(view, graph().syncManager());
        EditorComponentInjector.injectSpanHandler(view, new DataManagerViewModel(graph().syncManager()));
        EditorComponentInjector.injectSettings(view, graph().eventBus());
    }

    // ------------------------------------------------------------------ schedule

    @Override
    default void inject(PostOptionFragment fragment) {
        // Only the base fragment's fields are injected.
    }

    @Override
    default void onFragmentReady(SchedulePostFragment fragment) {
        // Only the base fragment's fields are injected.
    }

    // The scheduled posts screen and its ScheduledAliasAdapter both receive the alias choice
    // single, so the list and the screen share one alias state. The card menu presenter is fresh
    // and the client action handler is shared.
    @Override
    default void inject(ScheduledPostsFragment fragment) {
        ScheduledPostsFieldSetter.setChooseAliasState(fragment, feedAliasChoice());
        ScheduledPostsFieldSetter.setPresenter(fragment, new app.feed5.FeedPresenter(graph().syncManager()));
        ScheduledPostsFieldSetter.setCardMenuPresenter(fragment, newFeedEventPresenter());
        ScheduledPostsFieldSetter.setClientActionService(fragment, feedClientActions());
        ScheduledPostsFieldSetter.setPostTypeAdapter(fragment, new app.feed5.ScheduledAliasAdapter(graph().brandingStyler(),
                feedAliasChoice(), graph().configManager()));
    }

    @Override
    default void inject(SchedulePostDetailFragment fragment) {
        // A new detail presenter and adapter for each screen. The adapter and the fragment both
        // get the shared client action handler.
        SchedulePostDetailMembersInjector.injectPresenter(fragment, new feed.schedule.ScheduledPostDetailPresenterImpl(graph().syncManager()));
        SchedulePostDetailMembersInjector.injectAdapter(fragment, new feed.schedule.ScheduledPostAdapter(graph().eventBus(),
                feedClientActions(), graph().markdownRenderer(), graph().brandingStyler(), graph().syncManager()));
        SchedulePostDetailMembersInjector.injectClientActionService(fragment, feedClientActions());
    }

    // ------------------------------------------------------------------ post menu

    @Override
    default void inject(PostOptionsFragment fragment) {
        PostOptionsFragment_MembersInjector.injectRouter(fragment, graph().eventBus());
        PostOptionsFragment_MembersInjector.injectDataManager(fragment, graph().syncManager());
    }

    @Override
    default void injectIconExplainer(IconExplainerFragment fragment) {
        IconExplainerMembersInjector.injectTracker(fragment, graph().brandingStyler());
    }

    // ------------------------------------------------------------------ reactions and audiences

    @Override
    default void inject(ReactionsPagerFragment fragment) {
        app.feed.reactions.FragmentInjectionHelper.setPresenter(fragment, new ReactionsPresenter(graph().syncManager()));
    }

    @Override
    default void inject(FeedCommentLikeUsersFragment fragment) {
        // The likes list reuses the FeedAudienceUsersAdapter type, with a new adapter for each
        // screen.
        app.feed.likes.FragmentInjectionHelper.setAdapter(fragment, new FeedAudienceUsersAdapter());
        app.feed.likes.FragmentInjectionHelper.setLikePresenter(fragment, new LikePresenter(graph().syncManager()));
    }

    @Override
    default void inject(FeedAudienceUsersFragment fragment) {
        FeedAudienceUsersInjector.injectAdapter(fragment, new FeedAudienceUsersAdapter());
        FeedAudienceUsersInjector.injectPresenter(fragment, new FeedAudiencePresenter(graph().syncManager()));
    }

    // ------------------------------------------------------------------ boost and analytics

    @Override
    default void injectFragment(BoostPostFragment fragment) {
        BoostPostFragmentFieldInjector.injectAdapter(fragment, new BoostPostAdapter());
        BoostPostFragmentFieldInjector.injectPresenter(fragment, new BoostPostPresenter(graph().syncManager()));
        // Boost gets a new ExpandFeedAudiencePresenter as its update presenter. It is a separate
        // instance from the one ExpandFeedAudienceFragment receives.
        BoostPostFragmentFieldInjector.injectUpdatePresenter(fragment, new ExpandFeedAudiencePresenter(graph().syncManager()));
    }

    @Override
    default void inject(ExpandFeedAudienceFragment fragment) {
        // Binds the shared picker list state first, then sets a new audience presenter and a new
        // recipient search presenter. Unlike the recipient picker, this screen is not given the
        // shared recipient list.
        app.picker.PickerStateBinder.bindPickerState(fragment, graph().single(app.picker.PickerListState.class, app.picker.PickerListState::new));
        fragment.presenter = new ExpandFeedAudiencePresenter(graph().syncManager());
        fragment.searchPresenter = new FeedRecipientSearchPresenter(graph().syncManager());
    }

    @Override
    default void inject(RemindFeedEventAudienceFragment fragment) {
        dravadex.PresenterInjector.injectPresenter(fragment, new RemindFeedEventPresenter(graph().syncManager()));
    }

    @Override
    default void inject(FeaturePostFragment fragment) {
        // A new preview presenter, while the settings slot takes the shared composer, the same
        // object the share box posts through.
        FeaturePostFragmentMembersInjector.injectPresenter(fragment, new FeaturePostPreviewPresenter(graph().syncManager()));
        FeaturePostFragmentMembersInjector.injectSettings(fragment, feedComposer());
    }

    @Override
    default void inject(FeedEventAnalyticsFragment fragment) {
        // The adapter and the event tracker both receive feedClientActions(), so they use one
        // shared handler.
        FeedEventAnalyticsFragmentSetters.setAdapter(fragment, new FeedDelegateAdapter(graph().eventBus(), feedClientActions(),
                graph().markdownRenderer(), graph().brandingStyler(), graph().syncManager()));
        FeedEventAnalyticsFragmentSetters.setEventTracker(fragment, feedClientActions());
        FeedEventAnalyticsFragmentSetters.setPresenter(fragment, new FeedEventAnalyticsPresenter(graph().syncManager()));
    }

    // ------------------------------------------------------------------ surveys and tasks

    @Override
    default void inject(TasksFragment fragment) {
        TasksFragmentFieldInjector.injectPresenter(fragment, new app.feed.FeedPresenter(graph().syncManager()));
        // The tasks adapter is a SurveysPanel wrapping a new SurveyPresenterImpl. The folder
        // recorder is the graph single shared with the feed pager, search and post detail.
        TasksFragmentFieldInjector.injectTasksAdapter(fragment, new SurveysPanel(new SurveyPresenterImpl(graph().syncManager())));
        TasksFragmentFieldInjector.injectFolderAnalyticsRecorder(fragment, feedFolderAnalytics());
    }

    @Override
    default void injectSurveyFragment(SurveyFragment fragment) {
        app.survey2.PresenterInjector.injectPresenter(fragment, new SurveyPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(QuestionFragment fragment) {
        // The question screen takes only a new adapter and nothing from the graph.
        QuestionFragmentInjectors.injectAdapter(fragment, new QuestionAdapter());
    }

    @Override
    default void inject(WizardFragment fragment) {
        // Only the base fragment's fields are injected; the model comes with newInstance.
    }
}
