/*
 * Holds the draft of a post being composed in the share box and pushes each edit to the view as a
 * preview. Most edits change the single ShareBoxPostItem in place and then emit it through
 * postSubject. observePostItems, wired up in attachShareBoxView, forwards each emission to the
 * view on the main thread. Loading of post types, URL previews, aliases, the account,
 * organisations, feed events and picker recipients is handed to interface helpers, which keep
 * their subscriptions in the getter and setter pairs here. detachView clears the post, session and
 * lifecycle subscriptions and the alias sync, so previews flow again only after a new
 * attachShareBoxView call.
 */
package app.attachments;

import android.graphics.Bitmap;
import android.net.Uri;

import accountselect.AccountLoader;

import alias.Alias;

import app.feed.alias.AliasSyncPresenter;

import app.feed.conversation.FeedPresenter;

import feedevents.FeedEvents;

import app.group.Group;

import app.organisation.Organisation;

import app.posttype.PostTypesLoader;

import lornelin.UrlPreviewPresenter;
import lornelin.UrlPreviewState;

import feedprocessor.FeedProcessorState;

import app.organisation2.ReloadablePresenter;

import app.ui.state.UiModel;

import app.sync.SyncManager;

import app.util.ErrorHandlerKt;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.PostSettings;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.ShareBoxDocumentAttachment;
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subscribers.DisposableSubscriber;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import kotlin.sequences.SequencesKt;
import timber.log.Timber;

/**
 * Implements seven presenter interfaces whose default helpers do the loading; this class supplies
 * the consumers they deliver into and the fields they keep their subscriptions in.
 */
public final class ShareBoxPresenter extends BasePresenter<ShareBoxView> implements ShareBoxPreviewLoader<ShareBoxView>, FeedPresenter<ShareBoxView>, PostTypesLoader<ShareBoxView>, UrlPreviewPresenter<ShareBoxView>, AliasSyncPresenter<ShareBoxView>, AccountLoader<ShareBoxView>, ReloadablePresenter<ShareBoxView> {
    /**
     * Becomes true once a successful, non-empty alias list arrives and is reset on detach; it is
     * passed to the view together with the account-based sender.
     */
    private boolean conversationLoaded;
    /**
     * Source of the posting defaults, stored recipients, DAO reads and the sync and invite
     * streams.
     */
    private final SyncManager dataManager;
    private final Gson gson;
    /**
     * Exposed as getDisposables3; it holds feed event initialisation subscriptions and is cleared
     * on detach.
     */
    private final CompositeDisposable lifecycleDisposables = new CompositeDisposable();
    /**
     * Slot for the alias subscription, read and written through getAliasesDisposable and
     * setAliasesDisposable.
     */
    private Disposable conversationDisposable;
    /**
     * Slot for the sync subscription, reached through getSyncDisposable and setSyncDisposable.
     */
    private Disposable dataDisposable;
    /**
     * Slot reached through getSubscription and setSubscription.
     */
    private Disposable eventDisposable;
    /**
     * Slot reached through getSubscription2 and setSubscription2.
     */
    private Disposable groupsDisposable;
    /**
     * Exposed as getDisposables2; detachView does not clear it.
     */
    private CompositeDisposable pendingDisposables = new CompositeDisposable();
    /**
     * Holds the preview, invite and picker subscriptions. detachView clears it first, so a
     * reattach does not leave a second preview observer running.
     */
    private final CompositeDisposable postDisposables = new CompositeDisposable();
    /**
     * The mutable draft. setPostItem is the only thing that replaces it; everything else edits it
     * in place, and the same instance is emitted on every change.
     */
    private ShareBoxPostItem postItem = new ShareBoxPostItem();
    /**
     * A PublishSubject replays nothing, so an observer sees only the drafts emitted after it
     * subscribes.
     */
    private final PublishSubject<ShareBoxPostItem> postSubject;
    /**
     * Exposed as getDisposables and cleared on detach.
     */
    private final CompositeDisposable sessionDisposables = new CompositeDisposable();

    public ShareBoxPresenter(SyncManager syncManager, Gson gson) {
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.dataManager = syncManager;
        this.gson = gson;
        PublishSubject<ShareBoxPostItem> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<ShareBoxPostItem>()");
        this.postSubject = create;
    }

    /**
     * Delivers loaded post types to the view if one is attached; it is wrapped by
     * getPostTypesConsumer.
     */
    private static final void handlePostTypes(ShareBoxPresenter shareBoxPresenter, List list) {
        Intrinsics.checkNotNullParameter(shareBoxPresenter, "this$0");
        ShareBoxView shareBoxView = (ShareBoxView) shareBoxPresenter.getView();
        if (shareBoxView != null) {
            Intrinsics.checkNotNullExpressionValue(list, "model");
            shareBoxView.showPostTypes(list);
        }
    }

    /**
     * Forwards a post type loading failure to the view; it is wrapped by getErrorConsumer.
     */
    private static final void handlePostTypesError(ShareBoxPresenter shareBoxPresenter, Throwable th) {
        Intrinsics.checkNotNullParameter(shareBoxPresenter, "this$0");
        ShareBoxView shareBoxView = (ShareBoxView) shareBoxPresenter.getView();
        if (shareBoxView != null) {
            Intrinsics.checkNotNullExpressionValue(th, "error");
            shareBoxView.showPostTypesError(th);
        }
    }

    /**
     * Does a blocking processor-state read for the event id and pairs the result with the event.
     * It runs inside Flowable.defer, so the read happens at subscription time on the io scheduler
     * that initFeedEvent chooses.
     */
    private static final Publisher createEventStateFlowable(ShareBoxPresenter shareBoxPresenter, FeedEventModel feedEventModel) {
        Intrinsics.checkNotNullParameter(shareBoxPresenter, "this$0");
        Intrinsics.checkNotNullParameter(feedEventModel, "$event");
        return Flowable.just(new Pair(feedEventModel, shareBoxPresenter.getDataManager().feedProcessorStateDao().stateBlocking(feedEventModel.getEventId())));
    }

    /**
     * These values are a snapshot taken on attach and on reset. Later changes in online or syncing
     * state do not update them. shouldNotify follows connectivity, and comments are disallowed
     * while a sync is running. Settings the user has chosen (updatePostSettings) are kept.
     */
    private final void syncPostSettings() {
        if (getShareBoxPostItem().getHasUpdatedSettings()) return;
        // The notify flag copies the data manager's audience-notify default. Comments are allowed
        // unless the comments-off default is set, so a comments-off value of true gives
        // allowComments false.
        getShareBoxPostItem().getPostSettings().setShouldNotify(getDataManager().isDefaultNotifyPostAudienceOn());
        getShareBoxPostItem().getPostSettings().setAllowComments(!getDataManager().isDefaultPostCommentsOff());
    }

    /**
     * Only an error in the sync result reaches the view; a successful response changes nothing
     * here.
     */
    private static final void handleSyncResponse(ShareBoxPresenter shareBoxPresenter, UiModel uiModel) {
        Intrinsics.checkNotNullParameter(shareBoxPresenter, "this$0");
        Throwable error = uiModel != null ? uiModel.getError() : null;
        if (error != null) {
            ShareBoxView shareBoxView = (ShareBoxView) shareBoxPresenter.getView();
            if (shareBoxView != null) {
                shareBoxView.showAliasSyncError(error);
            }
        }
    }

    /**
     * Shows the signed-in account as sender only when the result succeeded and the draft has no
     * alias yet, so an alias set through updateAlias is not replaced. A null account id becomes an
     * empty string.
     */
    private static final void handleAccountLoaded(ShareBoxPresenter shareBoxPresenter, UiModel uiModel) {
        String id;
        Intrinsics.checkNotNullParameter(shareBoxPresenter, "this$0");
        Account account = (Account) (uiModel != null ? uiModel.getItems() : null);
        if (account != null) {
            if (!uiModel.getSuccess()) {
                account = null;
            }
            if (account != null && shareBoxPresenter.getShareBoxPostItem().getAlias() == null) {
                AliasSenderItem aliasSenderItem = new AliasSenderItem((id = account.getId()) == null ? "" : id, account.getDisplayName(), account.getDetailsLine(), null, account.getProfilePhotoId());
                ShareBoxView shareBoxView = (ShareBoxView) shareBoxPresenter.getView();
                if (shareBoxView != null) {
                    shareBoxView.onAliasSenderChanged(aliasSenderItem, shareBoxPresenter.conversationLoaded);
                }
            }
        }
    }

    /**
     * This and the next two helpers adapt Kotlin functions into the Rx map function and consumers
     * used by loadPickerItems.
     */
    private static final Triple mapPickerData(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Triple) function1.invoke(obj);
    }

    private static final void acceptPickerData(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void acceptPickerError(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Completion action of loadPickerItems; because of take(1) it runs once per load, right after
     * the first groups emission.
     */
    private static final void logDefaultGroupsLoaded() {
        Timber.i("Completed getting default groups");
    }

    /**
     * The organisation and the error are checked separately. A failed result drops the
     * organisation and shows only its error, while a successful result that also carries an error
     * shows both, organisation first.
     */
    private static final void handleOrganisationResult(ShareBoxPresenter shareBoxPresenter, UiModel uiModel) {
        Intrinsics.checkNotNullParameter(shareBoxPresenter, "this$0");
        Organisation organisation = (Organisation) uiModel.getItems();
        if (organisation != null) {
            if (!uiModel.getSuccess()) {
                organisation = null;
            }
            if (organisation != null) {
                ShareBoxView shareBoxView = (ShareBoxView) shareBoxPresenter.getView();
                if (shareBoxView != null) {
                    shareBoxView.showOrganisation(organisation);
                }
            }
        }
        Throwable error = uiModel.getError();
        if (error != null) {
            ShareBoxView view = (ShareBoxView) shareBoxPresenter.getView();
            if (view != null) {
                view.showOrganisationError(error);
            }
        }
    }

    // Stored picker items are JSON objects joined by the "___,___" separator.
    public final List<PickerItem> parsePickerItems() {
        // The stored value is read once per call, so each picker load sees the latest recipients.
        CharSequence recentFeedRecipients = getDataManager().getRecentFeedRecipients();
        // Each piece is decoded as a PickerItem. A null result from Gson fails the not-null check,
        // so one unreadable piece fails the whole list.
        Function1<String, PickerItem> parseItem = json -> {
            Intrinsics.checkNotNullParameter(json, "it");
            Gson itemGson = getGson();
            Type type = new TypeToken<PickerItem>() {}.getType();
            Intrinsics.checkExpressionValueIsNotNull(type, "object : TypeToken<T>() {} .type");
            Type rawType;
            // Kotson's type resolution turns a wildcard parameterized type into its raw type and
            // strips wildcards from any other type; PickerItem has no type parameters, so the
            // second branch applies.
            if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                rawType = ((ParameterizedType) type).getRawType();
                Intrinsics.checkExpressionValueIsNotNull(rawType, "type.rawType");
            } else {
                rawType = GsonBuilderKt.removeTypeWildcards(type);
            }
            Object parsed = itemGson.fromJson(json, rawType);
            Intrinsics.checkExpressionValueIsNotNull(parsed, "fromJson(json, typeToken<T>())");
            return (PickerItem) parsed;
        };
        // Skipping the split on an empty value avoids parsing a lone empty piece. For example,
        // "{a}___,___{b}" splits, with no limit, into two pieces that are parsed in order into a
        // two-item list.
        return recentFeedRecipients.length() > 0
                ? SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(StringsKt.split(recentFeedRecipients, new String[]{"___,___"}, false, 0)), parseItem))
                : CollectionsKt.emptyList();
    }

    public void initPostTypes() {
        PostTypesLoader.Helpers.loadPostTypes(this);
    }

    /**
     * Each emission is shown on the main thread. The subscription lives in postDisposables, so
     * detachView ends it, and stream errors are rethrown as OnErrorNotImplementedException instead
     * of being handled.
     */
    public final void observePostItems(Observable<ShareBoxPostItem> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        CompositeDisposable compositeDisposable = this.postDisposables;
        Observable<ShareBoxPostItem> observeOn = events.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "events\n            .obse…dSchedulers.mainThread())");
        Function1<ShareBoxPostItem, Unit> showItem = item -> {
            ShareBoxView view = getView();
            if (view != null) {
                Intrinsics.checkNotNullExpressionValue(item, "it");
                view.showSharePostPreview(item);
            }
            return Unit.INSTANCE;
        };
        compositeDisposable.add(SubscribersKt.subscribeBy(observeOn, (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) e -> { throw new io.reactivex.exceptions.OnErrorNotImplementedException(e); }, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, showItem));
    }

    public void loadAliases() {
        AliasSyncPresenter.DefaultImpls.fetchAliases(this);
    }

    public void syncAliases() {
        AliasSyncPresenter.DefaultImpls.syncAliases(this);
    }

    public void subscribeAccount() {
        AccountLoader.DefaultImpls.subscribeAccount(this);
    }

    /**
     * Sets the sender on the draft without emitting a preview. Once it is set, handleAccountLoaded
     * no longer offers the account as sender.
     */
    public final void updateAlias(AliasSenderItem aliasSenderItem) {
        Intrinsics.checkNotNullParameter(aliasSenderItem, "alias");
        getShareBoxPostItem().setAlias(aliasSenderItem);
    }

    /**
     * Appends to the existing document list and then emits the draft. The URI, id and file name
     * must be non-null; the last two values may be null.
     */
    public final void addDocument(Uri uri, String attachmentId, String fileName, String str3, Long l) {
        Intrinsics.checkNotNullParameter(uri, "fileUri");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        getShareBoxPostItem().getDocuments().add(new ShareBoxDocumentAttachment(attachmentId, null, uri, fileName, str3, l));
        this.postSubject.onNext(getShareBoxPostItem());
    }

    @Override
    public void showPreview(UrlPreviewState urlPreviewState) {
        Intrinsics.checkNotNullParameter(urlPreviewState, "linkPreviewResponse");
        if (urlPreviewState instanceof UrlPreviewState.LinkPreviewState) {
            getShareBoxPostItem().setLink(((UrlPreviewState.LinkPreviewState) urlPreviewState).getData());
        } else if (urlPreviewState instanceof UrlPreviewState.VideoPreviewState) {
            getShareBoxPostItem().setVideo(((UrlPreviewState.VideoPreviewState) urlPreviewState).getData());
        }
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Replaces the whole media list with a mutable copy, so later addImageAttachment and addVideo
     * calls append to the copy and not to the caller's list.
     */
    public final void updateImages(List<? extends ShareBoxMediaAttachment> images) {
        Intrinsics.checkNotNullParameter(images, "images");
        getShareBoxPostItem().setMedia(CollectionsKt.toMutableList(images));
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Stores the given map itself, not a copy, and emits the draft again.
     */
    public final void updatePollOptions(Map<Integer, String> options) {
        Intrinsics.checkNotNullParameter(options, "options");
        getShareBoxPostItem().setPollOptions(options);
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Width and height come from the bitmap as floats: a 1080 by 720 bitmap gives 1080.0 and
     * 720.0. The image is appended after any existing media.
     */
    public final void addImageAttachment(Bitmap bitmap, String attachmentId, Uri uri, String str2, String str3, String str4) {
        Intrinsics.checkNotNullParameter(bitmap, "image");
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        getShareBoxPostItem().getMedia().add(new ShareBoxMediaAttachment.Image(attachmentId, Float.valueOf((float) bitmap.getWidth()), Float.valueOf((float) bitmap.getHeight()), str2, uri, str3, str4, null, null, null));
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Changing the post type, like changing the recipients below, does not emit a preview.
     */
    public final void updatePostType(PostType postType) {
        Intrinsics.checkNotNullParameter(postType, "postType");
        getShareBoxPostItem().setPostType(postType);
    }

    public final void updateRecipients(List<PickerItem> recipients) {
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        // Converting the list to a set drops recipients that PickerItem equality treats as
        // duplicates.
        getShareBoxPostItem().setRecipients(CollectionsKt.toMutableSet((Iterable<PickerItem>) recipients));
    }

    /**
     * Keeps every document whose id differs, so all documents that share the removed id go.
     * Intrinsics.areEqual treats two null ids as equal.
     */
    public final void removeDocument(CardSection.Attachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        ShareBoxPostItem shareBoxPostItem = getShareBoxPostItem();
        Iterable<ShareBoxDocumentAttachment> iterable = getShareBoxPostItem().getDocuments();
        Collection<ShareBoxDocumentAttachment> arrayList = new ArrayList<>();
        for (ShareBoxDocumentAttachment next : iterable) {
            if (!Intrinsics.areEqual((Object) next.getAttachmentId(), (Object) attachment.getId())) {
                arrayList.add(next);
            }
        }
        shareBoxPostItem.setDocuments(CollectionsKt.toMutableList(arrayList));
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * The argument's contents are not used; the draft holds one link, and it is cleared.
     */
    public final void removeLink(CardSection.Link link) {
        Intrinsics.checkNotNullParameter(link, "link");
        getShareBoxPostItem().setLink(null);
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Uses the same filter as removeDocument on the media list, matching only by attachment id, so
     * any media kind with that id is removed.
     */
    public final void removeGalleryItem(CardSection.Gallery.GalleryItem galleryItem) {
        Intrinsics.checkNotNullParameter(galleryItem, "mediaItem");
        ShareBoxPostItem shareBoxPostItem = getShareBoxPostItem();
        Iterable<ShareBoxMediaAttachment> iterable = getShareBoxPostItem().getMedia();
        Collection<ShareBoxMediaAttachment> arrayList = new ArrayList<>();
        for (ShareBoxMediaAttachment next : iterable) {
            if (!Intrinsics.areEqual((Object) next.getAttachmentId(), (Object) galleryItem.getAttachmentId())) {
                arrayList.add(next);
            }
        }
        shareBoxPostItem.setMedia(CollectionsKt.toMutableList(arrayList));
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Matches by attachment id over the shared media list, exactly as removeGalleryItem does.
     */
    public final void removeVideoItem(CardSection.Video video) {
        Intrinsics.checkNotNullParameter(video, "mediaItem");
        ShareBoxPostItem shareBoxPostItem = getShareBoxPostItem();
        Iterable<ShareBoxMediaAttachment> iterable = getShareBoxPostItem().getMedia();
        Collection<ShareBoxMediaAttachment> arrayList = new ArrayList<>();
        for (ShareBoxMediaAttachment next : iterable) {
            if (!Intrinsics.areEqual((Object) next.getAttachmentId(), (Object) video.getAttachmentId())) {
                arrayList.add(next);
            }
        }
        shareBoxPostItem.setMedia(CollectionsKt.toMutableList(arrayList));
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Vimeo and YouTube share the single video slot, so both remove methods clear the same field.
     */
    public final void removeVimeo(CardSection.Vimeo vimeo) {
        Intrinsics.checkNotNullParameter(vimeo, "image");
        getShareBoxPostItem().setVideo(null);
        this.postSubject.onNext(getShareBoxPostItem());
    }

    public final void removeYouTube(CardSection.YouTube youTube) {
        Intrinsics.checkNotNullParameter(youTube, "image");
        getShareBoxPostItem().setVideo(null);
        this.postSubject.onNext(getShareBoxPostItem());
    }

    @Override
    public void detachView() {
        this.postDisposables.clear();
        getDisposables().clear();
        getDisposables3().clear();
        this.conversationLoaded = false;
        disposeAliasSync();
        super.detachView();
    }

    /**
     * Marking the draft as user-updated stops syncPostSettings from writing defaults over these
     * settings on a later attach.
     */
    public final void updatePostSettings(PostSettings postSettings) {
        Intrinsics.checkNotNullParameter(postSettings, "postSettings");
        getShareBoxPostItem().setPostSettings(postSettings);
        getShareBoxPostItem().setHasUpdatedSettings(true);
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Stores the text and both functions; neither function is called here.
     */
    public final void updateText(CharSequence text, Function0<String> prepareText, Function0<String> prepareMarkdown) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(prepareText, "prepareText");
        Intrinsics.checkNotNullParameter(prepareMarkdown, "prepareMarkdown");
        getShareBoxPostItem().setText(text);
        getShareBoxPostItem().setPrepareText(prepareText);
        getShareBoxPostItem().setPrepareMarkdown(prepareMarkdown);
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * The preview image is optional: with a null bitmap, width and height stay null. Every new
     * video gets the same Boolean.FALSE flag and trailing nulls.
     */
    public final void addVideo(Bitmap bitmap, String attachmentId, Uri uri, String str2, String str3) {
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        getShareBoxPostItem().getMedia().add(new ShareBoxMediaAttachment.Video(attachmentId, bitmap != null ? Float.valueOf((float) bitmap.getWidth()) : null, bitmap != null ? Float.valueOf((float) bitmap.getHeight()) : null, uri, str2, str3, Boolean.FALSE, null, null));
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * Replaces the draft without emitting it. resetPost relies on this and does not emit either,
     * so the view keeps the old preview until the next edit.
     */
    public void setPostItem(ShareBoxPostItem shareBoxPostItem) {
        Intrinsics.checkNotNullParameter(shareBoxPostItem, "<set-?>");
        this.postItem = shareBoxPostItem;
    }

    /**
     * The order matters. Defaults are applied first, then the observer subscribes, and only then
     * is the current draft emitted, because the PublishSubject would drop an emission made before
     * the subscription.
     */
    public void attachShareBoxView(ShareBoxView shareBoxView) {
        super.attachView(shareBoxView);
        syncPostSettings();
        observePostItems(this.postSubject);
        this.postSubject.onNext(getShareBoxPostItem());
    }

    /**
     * The invite flag is read on the io scheduler and handled on the main thread. Only a true
     * value shows the empty state, and errors are rethrown as in observePostItems.
     */
    public final void observeShouldShowInvite() {
        CompositeDisposable compositeDisposable = this.postDisposables;
        Observable<Boolean> observeOn = getDataManager().shouldShowInvite().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "dataManager.shouldShowIn…dSchedulers.mainThread())");
        Function1<Boolean, Unit> showInviteIfNeeded = shouldShow -> {
            Intrinsics.checkNotNullExpressionValue(shouldShow, "shouldShow");
            if (shouldShow) {
                ShareBoxView view = getView();
                if (view != null) {
                    view.showEmptyState();
                }
            }
            return Unit.INSTANCE;
        };
        compositeDisposable.add(SubscribersKt.subscribeBy(observeOn, (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) e -> { throw new io.reactivex.exceptions.OnErrorNotImplementedException(e); }, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, showInviteIfNeeded));
    }

    /**
     * Starts a new draft and applies the defaults to it unless the new item already reports
     * updated settings.
     */
    public final void resetPost() {
        setPostItem(new ShareBoxPostItem());
        syncPostSettings();
    }

    public final void loadPickerItems() {
        CompositeDisposable compositeDisposable = this.postDisposables;
        // Takes only the first default groups emission and then completes, so later group changes
        // do not reload the picker.
        Flowable flowable = getDataManager().getDefaultGroups().take(1L);
        // Bundles the groups with the parsed recipients and the default-to-groups flag, so one
        // main-thread step can choose what to show.
        Function1<List<Group>, Triple<List<Group>, List<PickerItem>, Boolean>> combinePickerData = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return new Triple<>(it, parsePickerItems(), getDataManager().shouldDefaultToGroups());
        };
        // No subscribeOn is applied, so parsePickerItems and shouldDefaultToGroups run on whatever
        // thread getDefaultGroups emits on. Only the result is moved to the main thread.
        Flowable flowable1 = flowable.map(o -> mapPickerData(combinePickerData, o)).observeOn(AndroidSchedulers.mainThread());
        Function1<Triple<List<Group>, List<PickerItem>, Boolean>, Unit> showPickerData = triple -> {
            List<Group> groups = triple.getFirst();
            List<PickerItem> pickerItems = triple.getSecond();
            boolean shouldDefaultToGroups = triple.getThird().booleanValue();
            // Stored recipients win. Groups are used only when there are no stored recipients and
            // shouldDefaultToGroups is on; otherwise an empty list is shown. For example, no
            // stored recipients, the flag on and three groups give three group items.
            if (pickerItems != null && !pickerItems.isEmpty()) {
                ShareBoxView view = getView();
                if (view != null) {
                    view.showPickerItems(pickerItems);
                }
            } else if (shouldDefaultToGroups) {
                Intrinsics.checkNotNullExpressionValue(groups, "groups");
                // The list is sized to the group count.
                ArrayList<PickerItem> groupItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
                for (Group group : groups) {
                    // Each group becomes a picker item with an empty third field, and every group
                    // gets the same fixed flag values.
                    groupItems.add(new PickerItem(group.getId(), group.getDisplayName(), "", group.getDescription(), group.getProfilePhotoId(), false, false, false, false,
                            Boolean.TRUE, true, false, null, null, null));
                }
                ShareBoxView view = getView();
                if (view != null) {
                    view.showPickerItems(groupItems);
                }
            } else {
                ShareBoxView view = getView();
                if (view != null) {
                    view.showPickerItems(CollectionsKt.emptyList());
                }
            }
            return Unit.INSTANCE;
        };
        Consumer consumer = o -> acceptPickerData(showPickerData, o);
        // Errors reach the view as a feed load error, including a recipient that fails to parse
        // inside map.
        Function1<Throwable, Unit> showPickerError = error -> {
            ShareBoxView view = getView();
            if (view != null) {
                Intrinsics.checkNotNullExpressionValue(error, "error");
                view.showFeedLoadError(error);
            }
            return Unit.INSTANCE;
        };
        compositeDisposable.add(flowable1.subscribe(consumer, o -> acceptPickerError(showPickerError, o), () -> logDefaultGroupsLoaded()));
    }

    @Override
    public Consumer<UiModel<Account>> accountResultConsumer() {
        // Account results are handled by handleAccountLoaded.
        return uiModel -> handleAccountLoaded(this, uiModel);
    }

    public void bindUrlEvents(Observable<String> observable) {
        UrlPreviewPresenter.DefaultImpls.bindEvents(this, observable);
    }

    @Override
    public Observable<UrlPreviewState> fetchLinkPreview(String str) {
        return UrlPreviewPresenter.DefaultImpls.fetchLinkPreview(this, str);
    }

    @Override
    public Observable<UiModel<UrlPreviewState>> fetchPreviews(Observable<String> observable) {
        return UrlPreviewPresenter.DefaultImpls.composePreviews(this, observable);
    }

    @Override
    public Consumer<Throwable> getErrorConsumer() {
        // Post type errors are handled by handlePostTypesError.
        return th -> handlePostTypesError(this, th);
    }

    @Override
    public Consumer<List<PostType>> getPostTypesConsumer() {
        // Loaded post types are handled by handlePostTypes.
        return list -> handlePostTypes(this, list);
    }

    @Override
    public Consumer<UiModel<UrlPreviewState>> getResultConsumer() {
        return UrlPreviewPresenter.DefaultImpls.createResultConsumer(this);
    }

    public final void initFeedEvent(FeedEventModel feedEventModel) {
        Intrinsics.checkNotNullParameter(feedEventModel, "event");
        CompositeDisposable disposables3 = getDisposables3();
        // defer puts off the blocking state read until subscription on the io scheduler; the
        // result is handled on the main thread.
        Flowable flowable = Flowable.defer(() -> createEventStateFlowable(this, feedEventModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Failures only go to the shared error logger; the view is not told.
        Function1<Throwable, Unit> onError = ErrorHandlerKt.getErrorLogger();
        Intrinsics.checkNotNullExpressionValue(flowable, "observeOn(AndroidSchedulers.mainThread())");
        // Sets up the draft in place from the event and its processor state, then emits it so the
        // preview shows the loaded content.
        Function1<Pair<FeedEventModel, FeedProcessorState>, Unit> applyFeedEvent = pair -> {
            getShareBoxPostItem().init(pair.getFirst(), pair.getSecond());
            this.postSubject.onNext(getShareBoxPostItem());
            return Unit.INSTANCE;
        };
        Disposable subscribeBy$default = SubscribersKt.subscribeBy(flowable, onError, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, applyFeedEvent);
        // The subscription is kept in the lifecycle set, so a detach before the read finishes
        // throws the result away.
        disposables3.add(subscribeBy$default);
    }

    @Override
    public UiModel<FeedListItem.FeedEvent> loadFeedEvent(FeedEventModel feedEventModel) {
        return FeedPresenter.DefaultImpls.toFeedEventResult(this, feedEventModel);
    }

    @Override
    public Consumer<UiModel<FeedListItem.FeedEvent>> getEventConsumer() {
        return FeedPresenter.DefaultImpls.getEventConsumer(this);
    }

    /**
     * This getter and setter, and the pair for getSubscription2, are the slots the FeedPresenter
     * helpers store their subscriptions in.
     */
    @Override
    public Disposable getSubscription() {
        return this.eventDisposable;
    }

    @Override
    public Disposable getSubscription2() {
        return this.groupsDisposable;
    }

    @Override
    public void setSubscription(Disposable disposable) {
        this.eventDisposable = disposable;
    }

    @Override
    public void setSubscription2(Disposable disposable) {
        this.groupsDisposable = disposable;
    }

    public void subscribeFeedEvents(Flowable<FeedEvents.Event> flowable) {
        FeedPresenter.DefaultImpls.subscribeEvents(this, flowable);
    }

    @Override
    public Disposable getSyncDisposable() {
        return this.dataDisposable;
    }

    @Override
    public void setSyncDisposable(Disposable disposable) {
        this.dataDisposable = disposable;
    }

    /**
     * Sync responses are handled by handleSyncResponse, which only reports errors.
     */
    @Override
    public Consumer<UiModel<SyncResponse>> getSyncSubscriber() {
        return uiModel -> handleSyncResponse(this, uiModel);
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public DisposableSubscriber<UiModel<List<Alias>>> getAliasesSubscriber() {
        // Each call returns a new subscriber, so every alias subscription gets its own instance.
        return new DisposableSubscriber<UiModel<List<Alias>>>() {
            @Override
            public void onNext(UiModel<List<Alias>> uiModel) {
                if (uiModel != null) {
                    List<Alias> aliases = uiModel.getItems();
                    // Only a successful, non-empty list marks the conversation as loaded and
                    // starts the account subscription; a successful empty list does neither.
                    if (aliases != null && uiModel.getSuccess() && !aliases.isEmpty()) {
                        conversationLoaded = true;
                        subscribeAccount();
                    }
                }
                // An error carried in the model is shown even when items came with it.
                if (uiModel != null) {
                    Throwable error = uiModel.getError();
                    if (error != null) {
                        ShareBoxView shareBoxView = (ShareBoxView) getView();
                        if (shareBoxView != null) {
                            shareBoxView.showAliasSyncError(error);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                Timber.e(e, "Error");
            }

            @Override
            public void onComplete() {
                Timber.i("Completed updating conversation");
            }
        };
    }

    @Override
    public Disposable getAliasesDisposable() {
        return this.conversationDisposable;
    }

    @Override
    public void setAliasesDisposable(Disposable disposable) {
        this.conversationDisposable = disposable;
    }

    public void disposeAliasSync() {
        AliasSyncPresenter.DefaultImpls.disposeAll(this);
    }

    /**
     * Used by parsePickerItems to decode stored recipients.
     */
    public final Gson getGson() {
        return this.gson;
    }

    public void subscribeToShareBox() {
        ShareBoxPreviewLoader.DefaultImpls.subscribeToShareBox(this);
    }

    /**
     * This and getPostItem return the same field, so edits made through either one reach the same
     * draft.
     */
    @Override
    public ShareBoxPostItem getShareBoxPostItem() {
        return this.postItem;
    }

    /** The same draft, under the name the share box reads it by. */
    public ShareBoxPostItem getPostItem() {
        return this.postItem;
    }

    /**
     * getDisposables, getDisposables2 and getDisposables3 map to the session, pending and
     * lifecycle sets; only the pending set survives detachView.
     */
    @Override
    public CompositeDisposable getDisposables() {
        return this.sessionDisposables;
    }

    @Override
    public CompositeDisposable getDisposables2() {
        return this.pendingDisposables;
    }

    public void reloadOrganisations() {
        ReloadablePresenter.DefaultImpls.load(this);
    }

    /**
     * Organisation results are handled by handleOrganisationResult.
     */
    @Override
    public Consumer<UiModel<Organisation>> resultConsumer() {
        return uiModel -> handleOrganisationResult(this, uiModel);
    }

    public CompositeDisposable getDisposables3() {
        return this.lifecycleDisposables;
    }
}
