/*
 * Receives share intents from other apps and sorts them into plain text, a single stream, or
 * several image streams, then opens a recipient picker for each. Text goes straight to the
 * shared-text presenter. Streams and messages returned through showMessage are posted on the app's
 * Rx event bus, and three debounced subscriptions made in onCreate push a ShareMessageFragment for
 * each event. While upload is restricted, only image types pass; anything else raises a toast and
 * may close the screen. The fragment's completion callback and onError both lead to the inbox.
 */
package com.welleno.android.ui.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.sync2.RxEventBusProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import logging.AppLog;
import app.sync.SyncManager;
import app.util.AttachmentUtilsKt;
import app.util.UriUtilsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.loader.LoaderActivity;
import com.welleno.android.ui.loader.LoaderPresenter;
import com.welleno.android.ui.loader.LoaderView;
import com.welleno.android.ui.main.SharedTextPresenter;
import com.welleno.android.ui.main.SharedTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import launcher.HomeIntentContract;

import app.binding.ActivityShareBinding;

public final class ShareMessageActivity extends HiltShareMessageActivity implements SharedTextView, LoaderView, RxEventBusProvider {
    private ActivityShareBinding binding;
    /**
     * Given to every pushed ShareMessageFragment; the fragment calls it with a recipient id, or
     * with null, once sharing finishes.
     */
    private final Function1<String, Unit> shareCompletionHandler;
    public SharedTextPresenter sharePresenter;
    /**
     * Computed on the first read and cached after that, so the data manager is first queried then
     * and not in the constructor, while the injected field is still null.
     */
    private final Lazy<Boolean> uploadRestricted;
    public LoaderPresenter loaderPresenter;
    public SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both callbacks are built here because they capture this activity instance.
     */
    public ShareMessageActivity() {
        final class CompletionHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object recipientId) {
                invoke((String) recipientId);
                return Unit.INSTANCE;
            }

            public final void invoke(String recipientId) {
                ShareMessageActivity.access$navigateToInbox(ShareMessageActivity.this, recipientId);
            }

            CompletionHandler() {
                super(1);
            }
        }
        this.shareCompletionHandler = new CompletionHandler();
        final class UploadRestrictionProvider extends Lambda<Boolean> implements Function0<Boolean> {
            UploadRestrictionProvider() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return ShareMessageActivity.this.getDataManager().isUploadRestricted();
            }
        }
        this.uploadRestricted = LazyKt.lazy(new UploadRestrictionProvider());
    }

    /**
     * Opens the home screen on the inbox tab, passing the recipient as a one-element array, or
     * null when there is none.
     */
    private final void navigateToInbox(String recipientId) {
        HomeIntentContract homeContract = getActivityNavigator().home();
        Integer tabId = R.id.action_inbox;
        String[] recipientIds = recipientId != null ? new String[]{recipientId} : null;
        HomeIntentContract.HomeArgs homeArgs = new HomeIntentContract.HomeArgs(tabId, recipientIds, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, 131004, null);
        Intent intent = homeContract.createIntent(this, homeArgs);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, OR'd onto the existing flags. This activity
        // then finishes, so the share screen does not stay on the stack.
        intent.setFlags(intent.getFlags() | 67108864);
        startActivity(intent);
        finish();
    }

    private final boolean isUploadRestricted() {
        // The first call runs UploadRestrictionProvider; later calls reuse the cached answer for
        // the life of this activity.
        return ((Boolean) this.uploadRestricted.getValue()).booleanValue();
    }

    /**
     * Picks the message by type: the video text only when a video was seen, the general attachment
     * text otherwise.
     */
    private final int getIllegalUploadMessage(boolean isVideo) {
        return isVideo ? R.string.uploading_videos_illegal : R.string.uploading_attachments_illegal;
    }

    /**
     * While restricted, a type that is not an image shows the video or attachment toast and closes
     * the screen. Otherwise a non-null uri is posted as a ShareUriEvent for the picker. An
     * unrestricted null uri does nothing, and the activity stays open.
     */
    private final void shareSingleUri(Uri uri) {
        String mimeType = uri != null ? UriUtilsKt.getMimeType(uri, getContentResolver()) : null;
        if (isUploadRestricted() && !AttachmentUtilsKt.isImageMimeType(mimeType)) {
            showToast(getIllegalUploadMessage(AttachmentUtilsKt.isVideoMimeType(mimeType)));
            finish();
        } else if (uri != null) {
            getRxEventBus().post(new ShareUriEvent(uri));
        }
    }

    /**
     * While restricted, only image uris are kept. For example, two images and one video post a
     * two-item ShareUrisEvent and show the video toast. A single PDF leaves the list empty: the
     * toast uses the attachment text, because no video was seen, and the activity finishes. When
     * unrestricted, the list is posted unchanged.
     */
    private final void shareMultipleUris(List<? extends Uri> list) {
        if (isUploadRestricted()) {
            ArrayList<Uri> allowedUris = new ArrayList<>();
            boolean hasVideo = false;
            // Only images may be shared; anything else is dropped
            for (Uri uri : list) {
                String mimeType = UriUtilsKt.getMimeType(uri, getContentResolver());
                if (AttachmentUtilsKt.isImageMimeType(mimeType)) {
                    allowedUris.add(uri);
                } else if (AttachmentUtilsKt.isVideoMimeType(mimeType)) {
                    hasVideo = true;
                }
            }
            // A size mismatch means at least one item was dropped. The toast is shown even when
            // some images remain and are still shared.
            if (allowedUris.size() != list.size()) {
                showToast(getIllegalUploadMessage(hasVideo));
            }
            if (!allowedUris.isEmpty()) {
                getRxEventBus().post(new ShareUrisEvent(allowedUris));
            } else {
                finish();
            }
        } else {
            getRxEventBus().post(new ShareUrisEvent(list));
        }
    }

    private final void handleSharedText(Intent intent) {
        // Reads the standard EXTRA_TEXT key. A missing extra is ignored and no share starts.
        String stringExtra = intent.getStringExtra("android.intent.extra.TEXT");
        if (stringExtra != null) {
            getSharePresenter().sendSharedText(stringExtra);
        }
    }

    private final void handleIncomingIntent(Intent intent) {
        // With no intent there is nothing to share, so the home screen is opened instead. This
        // activity is not finished on this path.
        if (intent == null) {
            startActivity(getActivityNavigator().home().createIntent(this, null));
            return;
        }
        // Stored before reading so that getIntent() matches the intent being handled during this
        // method.
        setIntent(intent);
        String action = intent.getAction();
        String type = intent.getType();
        if (Intrinsics.areEqual("android.intent.action.SEND", action)) {
            Uri uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
            // Plain text is handled as text only when no stream is attached; a text/plain share
            // that carries a stream goes down the stream path.
            if (Intrinsics.areEqual("text/plain", type) && uri == null) {
                handleSharedText(intent);
            } else {
                shareSingleUri(uri);
            }
        } else if (Intrinsics.areEqual("android.intent.action.SEND_MULTIPLE", action) && type != null) {
            AppLog.Companion.debug("Sending multiple");
            if (AttachmentUtilsKt.isImageMimeType(type)) {
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                if (parcelableArrayListExtra != null) {
                    shareMultipleUris(parcelableArrayListExtra);
                }
            }
        }
        // Cleared after handling so that a later getIntent() returns null rather than the share
        // just handled.
        setIntent(null);
    }

    private final void showToast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    private final void showMessageFragment(ShareMessageEvent shareMessageEvent) {
        ShareMessageFragment.ShareMessageFragmentFactory shareMessageFragmentFactory = ShareMessageFragment.COMPANION;
        // The message id from the event decides which stored message the fragment shares; the
        // shared completion handler decides where the user lands afterwards.
        ShareMessageFragment newForMessage = shareMessageFragmentFactory.newForMessage(shareMessageEvent.getMessageId(), this.shareCompletionHandler);
        String fragmentName = shareMessageFragmentFactory.getFragmentName();
        Intrinsics.checkNotNullExpressionValue(fragmentName, "ShareMessageFragment.FRAGMENT_NAME");
        this.pushFragment(newForMessage, fragmentName, false, R.id.content_container);
    }

    private final void showUriFragment(ShareUriEvent shareUriEvent) {
        ShareMessageFragment.ShareMessageFragmentFactory shareMessageFragmentFactory = ShareMessageFragment.COMPANION;
        ShareMessageFragment newForUri = shareMessageFragmentFactory.newForUri(shareUriEvent.getUri(), this.shareCompletionHandler);
        String fragmentName = shareMessageFragmentFactory.getFragmentName();
        Intrinsics.checkNotNullExpressionValue(fragmentName, "ShareMessageFragment.FRAGMENT_NAME");
        this.pushFragment(newForUri, fragmentName, false, R.id.content_container);
    }

    private final void showUrisFragment(ShareUrisEvent shareUrisEvent) {
        ShareMessageFragment.ShareMessageFragmentFactory shareMessageFragmentFactory = ShareMessageFragment.COMPANION;
        ShareMessageFragment newForUris = shareMessageFragmentFactory.newForUris(shareUrisEvent.getUris(), this.shareCompletionHandler);
        String fragmentName = shareMessageFragmentFactory.getFragmentName();
        Intrinsics.checkNotNullExpressionValue(fragmentName, "ShareMessageFragment.FRAGMENT_NAME");
        this.pushFragment(newForUris, fragmentName, false, R.id.content_container);
    }

    /**
     * Builds three identical pipelines, one per event type. Each is debounced, so within the
     * timeout window only the last event of that type is delivered, and each is moved to the main
     * thread before it pushes a fragment. All three disposables are collected so onDestroy can
     * drop them together.
     */
    private final void subscribeToShareEvents() {
        CompositeDisposable compositeDisposable = this.disposables;
        Observable observable = getRxEventBus().observe(ShareMessageEvent.class);
        long timeout = BaseActivity.DEBOUNCE_TIMEOUT;
        TimeUnit timeUnit = BaseActivity.DEBOUNCE_UNIT;
        Observable observeOn = observable.debounce(timeout, timeUnit).observeOn(AndroidSchedulers.mainThread());
        final class MessageEventHandler extends Lambda implements Function1 {
            MessageEventHandler() {
                super(1);
            }

            public final void handle(ShareMessageEvent event) {
                ShareMessageActivity activity = ShareMessageActivity.this;
                Intrinsics.checkNotNullExpressionValue(event, "it");
                ShareMessageActivity.access$showMessageFragment(activity, event);
            }

            @Override
            public Object invoke(Object event) {
                handle((ShareMessageEvent) event);
                return Unit.INSTANCE;
            }
        }
        final Function1 messageEventHandler = new MessageEventHandler();
        // The lambda forwards through a static helper that null-checks the handler and then
        // invokes it with the event.
        compositeDisposable.add(observeOn.subscribe(event -> subscribeToShareEvents$lambda1(messageEventHandler, event)));
        CompositeDisposable disposables = this.disposables;
        Observable observeOn2 = getRxEventBus().observe(ShareUriEvent.class).debounce(timeout, timeUnit).observeOn(AndroidSchedulers.mainThread());
        final class UriEventHandler extends Lambda implements Function1 {
            UriEventHandler() {
                super(1);
            }

            public final void handle(ShareUriEvent event) {
                ShareMessageActivity activity = ShareMessageActivity.this;
                Intrinsics.checkNotNullExpressionValue(event, "it");
                ShareMessageActivity.access$showUriFragment(activity, event);
            }

            @Override
            public Object invoke(Object event) {
                handle((ShareUriEvent) event);
                return Unit.INSTANCE;
            }
        }
        final Function1 uriEventHandler = new UriEventHandler();
        disposables.add(observeOn2.subscribe(event -> subscribeToShareEvents$lambda2(uriEventHandler, event)));
        CompositeDisposable compositeDisposable3 = this.disposables;
        Observable observeOn3 = getRxEventBus().observe(ShareUrisEvent.class).debounce(timeout, timeUnit).observeOn(AndroidSchedulers.mainThread());
        final class UrisEventHandler extends Lambda implements Function1 {
            UrisEventHandler() {
                super(1);
            }

            public final void handle(ShareUrisEvent event) {
                ShareMessageActivity activity = ShareMessageActivity.this;
                Intrinsics.checkNotNullExpressionValue(event, "it");
                ShareMessageActivity.access$showUrisFragment(activity, event);
            }

            @Override
            public Object invoke(Object event) {
                handle((ShareUrisEvent) event);
                return Unit.INSTANCE;
            }
        }
        final Function1 urisEventHandler = new UrisEventHandler();
        compositeDisposable3.add(observeOn3.subscribe(event -> subscribeToShareEvents$lambda3(urisEventHandler, event)));
    }

    /**
     * Shared shape of the three subscriber bridges: they throw if the handler is null, otherwise
     * they pass the event on unchanged.
     */
    private static final void subscribeToShareEvents$lambda1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void subscribeToShareEvents$lambda2(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void subscribeToShareEvents$lambda3(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public void onInvalidSession() {
        // Replaces the share flow with the loader screen. The zero transitions make the switch
        // without animation.
        startActivity(LoaderActivity.Companion.createLoaderIntent(this));
        overridePendingTransition(0, 0);
    }

    @Override
    public void showMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Posted on the bus instead of pushing a fragment directly, so it goes through the same
        // debounced, main-thread pipeline as stream shares.
        getRxEventBus().post(new ShareMessageEvent(message.getId()));
    }

    @Override
    public void onBackPressed() {
        // With one fragment left, the activity finishes. super.onBackPressed() still runs
        // afterwards in both cases.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is kept in a field; only its root view is used here.
        ActivityShareBinding inflated = ActivityShareBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        // Subscriptions are made before the intent is handled so that the events it posts have
        // listeners. Both presenters are attached before it too, because shared text goes straight
        // to the share presenter.
        subscribeToShareEvents();
        getSharePresenter().attachView(this);
        getLoaderPresenter().attachView(this);
        handleIncomingIntent(getIntent());
        setIntent(null);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes all three event subscriptions, so no fragment push can reach a
        // destroyed activity.
        this.disposables.clear();
        getSharePresenter().detachView();
        super.onDestroy();
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "e");
        AppLog.Companion.error(throwable, "Error sharing message");
        // A null recipient opens the inbox without picking a conversation.
        navigateToInbox(null);
    }

    @Override
    protected void onResume() {
        // The session is checked before super.onResume(); an invalid session ends in
        // onInvalidSession().
        getLoaderPresenter().checkSession();
        super.onResume();
    }

    /**
     * Static bridges that let the local callback classes reach this activity's private methods.
     */
    public static final void access$navigateToInbox(ShareMessageActivity activity, String recipientId) {
        activity.navigateToInbox(recipientId);
    }

    public static final void access$showMessageFragment(ShareMessageActivity activity, ShareMessageEvent event) {
        activity.showMessageFragment(event);
    }

    public static final void access$showUriFragment(ShareMessageActivity activity, ShareUriEvent event) {
        activity.showUriFragment(event);
    }

    public static final void access$showUrisFragment(ShareMessageActivity activity, ShareUrisEvent event) {
        activity.showUrisFragment(event);
    }

    /**
     * Throws an uninitialized-property exception if it is read before injection has set the field;
     * the two getters below follow the same rule.
     */
    public final LoaderPresenter getLoaderPresenter() {
        LoaderPresenter loaderPresenter = this.loaderPresenter;
        if (loaderPresenter != null) {
            return loaderPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loaderPresenter");
        return null;
    }

    public final SharedTextPresenter getSharePresenter() {
        SharedTextPresenter sharedTextPresenter = this.sharePresenter;
        if (sharedTextPresenter != null) {
            return sharedTextPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharePresenter");
        return null;
    }

    public final SyncManager getDataManager() {
        SyncManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }
}
