/*
 * Lets a feed screen turn card menu choices into actions on a post: sheets, confirmation dialogs,
 * presenter calls, bus events and web views. A host implements the abstract getters, and the
 * static helpers in FeedPostActions take that host as their first argument. The menu sheets are
 * given the host's event relay, and subscribeCardMenu subscribes to that relay and sends each
 * click through dispatchMenuAction to one handler. Subscriptions, both the menu one and any retry
 * upload, go into the host's CompositeDisposable, so their lifetime follows whatever disposes it.
 * Snackbars need the host's container and are skipped when it is null.
 */
package app.feed6;

import app.clientaction.ClientActionHandler;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import kotlin.Unit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource;
import com.welleno.android.core.data.model.remote.feed.CardKit;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeedEventResource;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import app.feed.sheets.FailedPostMenuFragment;
import app.feed.sheets.MenuAction;
import app.feed.sheets.PostOptionsFragment;
import app.feed.sheets.ScheduledPostMenuFragment;

import app.util.AndroidVersionKt;
import app.util.ClipboardUtilsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.di.providers.HasDataManager;
import app.di.providers.HasFragment;
import app.di.providers.HasPreferences;
import app.di.providers.HasSession;

import app.webview.WebViewAction;

import app.sync.ConfigManager;
import app.sync.EventBus;

import app.feed.cardmenu.CardMenuActionClick;

import app.feed.boost.BoostPostFragment;
import app.feed.boost.BoostPostFragment.BoostPostFragmentFactory;

import app.navigation.host.NavigationHostFragmentAction;

import app.attachments.ShareBoxNavigationAction;

import com.welleno.android.core.data.model.ui.feed.PostType;
import app.posttype.PostTypeBottomSheet;
import app.posttype.PostTypeSelection;

import com.jakewharton.rxrelay2.PublishRelay;

import feedaudience.ExpandFeedAudienceAction;
import feedevents.FeedEventAnalyticsAction;

import logging.AppLog;

public interface FeedPostHost extends HasSession, HasFragment, HasDataManager, HasPreferences {

    /**
     * Holds the menu-click subscription from subscribeCardMenu and every retry request from
     * retryFeedPost, so clearing or disposing it stops both.
     */
    CompositeDisposable getDisposables();

    /**
     * Passed to every menu sheet and read by subscribeCardMenu, so it is the one channel through
     * which menu clicks reach dispatchMenuAction.
     */
    PublishRelay<CardMenuActionClick> getEventRelay();

    FeedEventPresenter getFeedPresenter();

    /**
     * Used only for MenuAction.ValueAction, through handleClientAction.
     */
    ClientActionHandler getNavigator2();

    /**
     * Forwarded to PostOptionsFragment.create and read nowhere else in these helpers.
     */
    boolean isModerator();

    /**
     * May return null; every snackbar in the helpers is skipped in that case rather than failing.
     */
    CoordinatorLayout getContainer();

    /**
     * Reached from dispatchMenuAction on MenuAction.Edit; the editPost helper below is a separate
     * path that posts an edit action on the session instead.
     */
    void onEditRequested(FeedEventModel card);

    /**
     * Reached from dispatchMenuAction on MenuAction.RetryUpload, unlike MenuAction.Resend, which
     * goes to retryFeedPost.
     */
    void onRetryRequested(FeedEventModel card);

    /**
     * Called by the post type sheet's callback with the chosen type and the event id of the card
     * the sheet was opened for.
     */
    void sendToRecipient(PostType type, String id);

    /** The host's fragment (its navigator). */
    default Fragment fragment() {
        // Every sheet, dialog, string lookup and context request in the helpers goes through this
        // Fragment, so it must be attached when they run.
        return getNavigator();
    }

    /** The host's settings (its preferences). */
    default ConfigManager configManager() {
        // Supplies the creator, provider and event-link URLs used by openApplications, openZapier
        // and copyLink.
        return getPreferences();
    }

    /** The same helpers under the name the Java callers use. */
    final class DefaultImpls extends FeedPostActions {
    }

    /**
     * Stateless helpers; every method takes the host as thiz and reaches state only through its
     * getters.
     */
    public static class FeedPostActions {

        public static final void editPost(FeedPostHost thiz, FeedEventModel card) {
            Intrinsics.checkNotNullParameter(card, "card");
            // Sends the event id and alias id on the session bus; this helper does not touch the
            // presenter.
            thiz.getSession().post(new ShareBoxNavigationAction.EditAction(card.getEventId(), card.getAliasId()));
        }

        public static final void showPostTypeSheet(final FeedPostHost thiz, final FeedEventModel card) {
            Intrinsics.checkNotNullParameter(card, "card");
            // Adapts the sheet's one-argument callback: invoke unwraps the PostTypeSelection and
            // hands its PostType on with the card's event id, which the closure keeps.
            final class PostTypeCallback extends Lambda implements Function1 {
                public final void onPostTypeSelected(PostType it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    thiz.sendToRecipient(it, card.getEventId());
                }

                PostTypeCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object postType) {
                    onPostTypeSelected(((PostTypeSelection) postType).getPostType());
                    return Unit.INSTANCE;
                }
            }
            Function1 callback = new PostTypeCallback();
            PostTypeBottomSheet sheet = PostTypeBottomSheet.Companion.newInstance(true, callback);
            // Uses the parent fragment manager, while the other sheets below use
            // requireFragmentManager.
            sheet.show(thiz.fragment().getParentFragmentManager(), PostTypeBottomSheet.TAG);
        }

        public static final void openPostOptions(FeedPostHost thiz, FeedEventModel card, boolean isHidden) {
            Intrinsics.checkNotNullParameter(card, "event");
            // The relay passed here is the one subscribeCardMenu listens on, so anything the sheet
            // publishes to it reaches dispatchMenuAction.
            PostOptionsFragment sheet = PostOptionsFragment.create(card, thiz.isModerator(), isHidden, thiz.getEventRelay());
            sheet.show(thiz.fragment().requireFragmentManager(), PostOptionsFragment.TAG);
        }

        public static final void openFailedPostMenu(FeedPostHost thiz, FeedEventModel card) {
            Intrinsics.checkNotNullParameter(card, "event");
            FailedPostMenuFragment sheet = FailedPostMenuFragment.Companion.create(card, thiz.getEventRelay());
            sheet.show(thiz.fragment().requireFragmentManager(), FailedPostMenuFragment.TAG);
        }

        public static final void openScheduledPostMenu(FeedPostHost thiz, FeedEventModel card) {
            Intrinsics.checkNotNullParameter(card, "event");
            ScheduledPostMenuFragment sheet = ScheduledPostMenuFragment.Companion.create(card, thiz.getEventRelay());
            sheet.show(thiz.fragment().requireFragmentManager(), ScheduledPostMenuFragment.TAG);
        }

        /**
         * Must run once per host before menu clicks do anything; a second call adds a second
         * subscription, and each click would then be handled twice.
         */
        public static final void subscribeCardMenu(final FeedPostHost thiz) {
            CompositeDisposable disposable = thiz.getDisposables();
            Observable<CardMenuActionClick> observable = thiz.getEventRelay();
            final class MenuClickCallback extends Lambda implements Function1 {
                MenuClickCallback() {
                    super(1);
                }

                public final void onCardMenuClick(CardMenuActionClick menuAction) {
                    dispatchMenuAction(thiz, menuAction.getAction(), menuAction.getCard());
                }

                @Override
                public Object invoke(Object obj) {
                    onCardMenuClick((CardMenuActionClick) obj);
                    return Unit.INSTANCE;
                }
            }
            final Function1 handleMenuAction = new MenuClickCallback();
            // Each relay item goes through invokeCallback$lambda$0 into MenuClickCallback, which
            // splits it into action and card for dispatchMenuAction.
            disposable.add(observable.subscribe(obj -> invokeCallback$lambda$0(handleMenuAction, obj)));
        }

        /**
         * Checks the action type in order and runs only the first match; an action of any type not
         * listed falls through and is ignored. Report and Delete ask for confirmation first, and
         * Follow/Unfollow and EnableComments/DisableComments share one helper each, with a true or
         * false flag.
         */
        private static final void dispatchMenuAction(FeedPostHost thiz, MenuAction action, FeedEventModel card) {
            boolean isPostTypeChange = action instanceof MenuAction.PostTypeChange;
            if (isPostTypeChange) {
                showPostTypeSheet(thiz, card);
            } else if (action instanceof MenuAction.RecipeToggle) {
                thiz.getFeedPresenter().toggleRecipe(card);
            } else if (action instanceof MenuAction.FeedServiceToggle) {
                thiz.getFeedPresenter().toggleFeedService(card);
            } else if (action instanceof MenuAction.Zapier) {
                openZapier(thiz, card);
            } else if (action instanceof MenuAction.Applications) {
                openApplications(thiz, card);
            } else if (action instanceof MenuAction.Archive) {
                thiz.getFeedPresenter().archive(card.getEventId());
            } else if (action instanceof MenuAction.Unarchive) {
                thiz.getFeedPresenter().unarchive(card.getEventId());
            } else if (action instanceof MenuAction.Analytics) {
                trackFeedEvent(thiz, card);
            } else if (action instanceof MenuAction.CopyLink) {
                copyLink(thiz, card);
            } else if (action instanceof MenuAction.ValueAction) {
                MenuAction.ValueAction logicAction = (MenuAction.ValueAction) action;
                // Uses only the action's two strings; the card is not passed on.
                handleClientAction(thiz, logicAction.getPrimary(), logicAction.getSecondary());
            } else if (action instanceof MenuAction.RetryUpload) {
                thiz.onRetryRequested(card);
            } else if (action instanceof MenuAction.Edit) {
                thiz.onEditRequested(card);
            } else if (action instanceof MenuAction.Report) {
                confirmReport(thiz, card);
            } else if (action instanceof MenuAction.Resend) {
                retryFeedPost(thiz, card);
            } else if (action instanceof MenuAction.Delete) {
                confirmDelete(thiz, card);
            } else if (action instanceof MenuAction.Follow) {
                toggleFollowing(thiz, card, true);
            } else if (action instanceof MenuAction.Unfollow) {
                toggleFollowing(thiz, card, false);
            } else if (action instanceof MenuAction.seeWhoIncluded) {
                expandAudience(thiz, card);
            } else if (action instanceof MenuAction.Boost) {
                navigateToBoostPost(thiz, card);
            } else if (action instanceof MenuAction.EnableComments) {
                toggleComments(thiz, card, true);
            } else if (action instanceof MenuAction.DisableComments) {
                toggleComments(thiz, card, false);
            }
        }

        private static final void handleClientAction(FeedPostHost thiz, String primary, String secondary) {
            // With a null primary value nothing happens; a null secondary value is still passed
            // on.
            if (primary != null) {
                ClientActionHandler navigator = thiz.getNavigator2();
                // The 4 marks the third argument as defaulted, so the null given for it is not
                // used.
                ClientActionHandler.processClientAction$default(navigator, primary, secondary, null, 4, null);
            }
        }

        private static final void toggleComments(FeedPostHost thiz, FeedEventModel card, boolean enabled) {
            thiz.getFeedPresenter().setCommentsEnabled(card.getEventId(), enabled);
        }

        private static final void navigateToBoostPost(FeedPostHost thiz, FeedEventModel card) {
            EventBus session = thiz.getSession();
            BoostPostFragmentFactory factory = BoostPostFragment.FACTORY;
            BoostPostFragment fragment = factory.create(card);
            // The tag comes from the same factory that built the fragment, so the navigation
            // action pairs the fragment with that factory's tag.
            String fragmentName = factory.getTag();
            Intrinsics.checkNotNullExpressionValue(fragmentName, "BoostPostFragment.FRAGMENT_NAME");
            NavigationHostFragmentAction navAction = new NavigationHostFragmentAction(fragment, fragmentName);
            session.post(navAction);
        }

        private static final void trackFeedEvent(FeedPostHost thiz, FeedEventModel card) {
            thiz.getSession().post(new FeedEventAnalyticsAction(card.getEventId()));
        }

        private static final void toggleFollowing(FeedPostHost thiz, FeedEventModel card, boolean enabled) {
            thiz.getFeedPresenter().setFollowing(card.getEventId(), enabled);
        }

        private static final void expandAudience(FeedPostHost thiz, FeedEventModel card) {
            thiz.getSession().post(new ExpandFeedAudienceAction(card.getEventId()));
        }

        private static final void openApplications(FeedPostHost thiz, FeedEventModel card) {
            EventBus session = thiz.getSession();
            WebViewAction.Companion companion = WebViewAction.Companion;
            // The URL is looked up from the card's creator id; the title is a localized string
            // resource.
            String creatorUrl = thiz.configManager().getCreatorUrl(card.getCreatorId());
            String title = thiz.fragment().getString(R.string.applications);
            Intrinsics.checkNotNullExpressionValue(title, "fragment().getString(R.string.applications)");
            // mask 4 leaves the third argument at its default
            session.post(WebViewAction.Companion.createWithDefaults(companion, creatorUrl, title, null, 4, null));
        }

        private static final void openZapier(FeedPostHost thiz, FeedEventModel card) {
            LightweightCreatorResource lightweightCreatorResource;
            EventBus session = thiz.getSession();
            WebViewAction.Companion companion = WebViewAction.Companion;
            ConfigManager configManager = thiz.configManager();
            CreatorMetaData creatorMetadata = card.getCreatorMetadata();
            // The provider id is taken from the card's creator metadata; if the metadata or its
            // creator is missing, null is passed to getProviderLink.
            String providerLink = configManager.getProviderLink((creatorMetadata == null || (lightweightCreatorResource = creatorMetadata.getCreator()) == null) ? null : lightweightCreatorResource.getProviderId());
            String title = thiz.fragment().getString(R.string.zapier);
            Intrinsics.checkNotNullExpressionValue(title, "fragment().getString(R.string.zapier)");
            session.post(WebViewAction.Companion.createWithDefaults(companion, providerLink, title, null, 4, null));
        }

        private static final void copyLink(FeedPostHost thiz, FeedEventModel card) {
            Context context = thiz.fragment().requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "fragment().requireContext()");
            // The clip label stays null when the card has no body; otherwise it is the body's
            // title string.
            String uniqueLabel = null;
            CardKit cardBody = card.getCardBody();
            if (cardBody != null) {
                uniqueLabel = cardBody.getTitleString();
            }
            String eventLinkUrl = thiz.configManager().getEventLinkUrl(card.getEventId());
            Uri parse = Uri.parse(eventLinkUrl);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(configManager().fe…areLinkUrl(card.eventId))");
            ClipboardUtilsKt.copyUri(context, uniqueLabel, parse);
            // A confirmation shows only when isAtMostS32 returns true and a container exists; -1
            // is Snackbar.LENGTH_SHORT.
            if (AndroidVersionKt.isAtMostS32()) {
                CoordinatorLayout container = thiz.getContainer();
                if (container != null) {
                    Snackbar.make(container, R.string.link_copied_toast, -1).show();
                }
            }
        }

        private static final void confirmDelete(final FeedPostHost thiz, final FeedEventModel card) {
            // A preview card is deleted at once with no dialog; only non-preview cards get a
            // confirmation.
            if (card.isPreview()) {
                thiz.getFeedPresenter().deleteEvent(card.getEventId());
            } else {
                DeliverySchedule deliverySchedule = card.getDeliverySchedule();
                // For example, a card with no delivery schedule, or one not set in the future,
                // gets delete_post_message; only a future-scheduled post gets the scheduled
                // warning.
                int message = (deliverySchedule != null && deliverySchedule.isScheduledInFuture())
                        ? R.string.delete_scheduled_post_warning
                        : R.string.delete_post_message;
                new MaterialAlertDialogBuilder(thiz.fragment().requireContext()).setTitle(R.string.delete_post_title).setMessage(message).setPositiveButton(R.string.delete_post, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        FeedPostActions.confirmDelete$deletePost(thiz, card, dialog, which);
                    }
                }).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).show();
            }
        }

        /**
         * The dialog and which arguments are not used; the delete depends only on the captured
         * host and card.
         */
        private static final void confirmDelete$deletePost(FeedPostHost thiz, FeedEventModel card, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(thiz, "this$0");
            Intrinsics.checkNotNullParameter(card, "$card");
            thiz.getFeedPresenter().deleteEvent(card.getEventId());
        }

        /**
         * Unlike delete, reporting always asks for confirmation, whatever the card's state.
         */
        private static final void confirmReport(final FeedPostHost thiz, final FeedEventModel card) {
            new MaterialAlertDialogBuilder(thiz.fragment().requireContext()).setTitle(R.string.report_post_title).setMessage(R.string.report_post_message).setPositiveButton(R.string.report, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    FeedPostActions.confirmReport$reportPost(thiz, card, dialog, which);
                }
            }).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).show();
        }

        private static final void confirmReport$reportPost(FeedPostHost thiz, FeedEventModel card, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(thiz, "this$0");
            Intrinsics.checkNotNullParameter(card, "$card");
            thiz.getFeedPresenter().report(card.getEventId());
        }

        private static final void retryFeedPost(final FeedPostHost thiz, FeedEventModel card) {
            // Retries through the data manager rather than the presenter, converting the request
            // to an Observable so subscribeBy can take it.
            Observable<ApiResource<FeedEventResource>> feedWriteToApi = thiz.getDataManager2().retryFeedEvent(card.getEventId()).toObservable();
            final class RetryErrorCallback extends Lambda implements Function1 {
                /**
                 * On failure the error is logged and, if a container exists, a snackbar with
                 * duration 0 (Snackbar.LENGTH_LONG) is shown.
                 */
                public final void invoke(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    AppLog.LOG.error(it, "Error retrying feed post");
                    CoordinatorLayout container = thiz.getContainer();
                    if (container != null) {
                        Snackbar.make(container, R.string.failed_to_send_post, 0).show();
                    }
                }

                RetryErrorCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Throwable) obj);
                    return Unit.INSTANCE;
                }
            }
            Function1 onError = new RetryErrorCallback();
            Function1 onNext = RetryUploadCallback.INSTANCE;
            // mask 2 leaves onComplete at its default
            thiz.getDisposables().add(SubscribersKt.subscribeBy(feedWriteToApi, onError, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, onNext));
        }

        /**
         * Lets a Function1 be used where subscribe expects a consumer; the return value is
         * discarded.
         */
        private static void invokeCallback$lambda$0(Function1 tmp0, Object p0) {
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            tmp0.invoke(p0);
        }

        /**
         * A single shared instance is enough because the callback keeps no state and only logs.
         */
        static final class RetryUploadCallback extends Lambda implements Function1 {
            public static final RetryUploadCallback INSTANCE = new RetryUploadCallback();

            public final void onRetryUploaded(ApiResource<FeedEventResource> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppLog.LOG.debug("Retried upload");
            }

            RetryUploadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onRetryUploaded((ApiResource) obj);
                return Unit.INSTANCE;
            }
        }

        /**
         * Passes the event id and the chosen type's id to the presenter; the PostType object
         * itself is not forwarded.
         */
        public static final void onPostTypeChosen(FeedPostHost thiz, PostType event, String eventId) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            thiz.getFeedPresenter().onEventChanged(eventId, event.getId());
        }
    }
}
