/*
 * Bottom sheet that lists the actions for one feed post. create stores the event, a read-only
 * flag, an archive toggle and a click relay through setup. onViewCreated then calls buildOptions
 * for the ordered items and adds one list row per item. Each add method appends zero or more
 * items, judged from the event's flags, permissions and creator id prefix and the current user id
 * from dataManager. A tap pushes a CardMenuActionClick with the item's action and the event onto
 * the relay and closes the sheet. The sheet also closes itself when setup never ran or no item
 * applies.
 */
package app.feed.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.feed.CardKit;
import com.welleno.android.core.data.model.remote.feed.MenuButton;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.feed.cardmenu.CardMenuActionClick;
import imageloader.ImageLoader;
import android.text.TextUtils;
import app.organisation.Permission;
import app.sync.SyncManager;
import app.sync.EventBus;
import app.util.TextUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PostOptionsFragment extends InjectableFragment {
    public static final String TAG = PostOptionsFragment.class.getName();

    public EventBus router;

    /**
     * Filled by injection during onAttach, so it is set by the time buildOptions reads getUserId
     * in onViewCreated.
     */
    public SyncManager dataManager;

    /**
     * Stays null until setup runs; onCreateView closes the sheet when it is missing.
     */
    @Nullable
    private FeedEventModel event;
    private boolean readOnly;
    /**
     * When false, addArchiveOptions adds neither Dismiss nor Move to Feed.
     */
    private boolean archiveEnabled = true;
    /**
     * Shared with the caller, who subscribes to it; this class only pushes values into it.
     */
    private PublishRelay<CardMenuActionClick> cardMenuClicks;


    /**
     * The values go into fields through setup and nothing goes into the fragment's arguments. An
     * instance built any other way starts with a null event and relay.
     */
    public static PostOptionsFragment create(@NonNull FeedEventModel event,
                                             boolean readonly,
                                             boolean archiveChecksEnabled,
                                             @NonNull PublishRelay<CardMenuActionClick> cardMenuActionClicks) {
        PostOptionsFragment fragment = new PostOptionsFragment();

        fragment.setup(event, readonly, archiveChecksEnabled, cardMenuActionClicks);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Without an event or relay there is nothing to show or report, so the sheet closes. The
        // inflated view is still returned to the framework.
        if (event == null || cardMenuClicks == null) {
            dismiss();
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setSubtitleText(getString(R.string.post_options_subtitle));
        setTitleText(getString(R.string.post_options));

        // Each row's click lambda captures this local, so it reports the event the list was built
        // from.
        FeedEventModel currentEvent = event;
        if (currentEvent != null) {

            List<BottomSheetMenuItem> items = buildOptions(currentEvent);

            for (BottomSheetMenuItem item : items) {
                // Rows are added in list order, so the order of the add calls in buildOptions is
                // the order on screen.
                GenericListItemView itemView = new GenericListItemView(requireContext(), null);

                // An item can carry a drawable icon, an icon URL or both. Server menu buttons
                // carry only a URL, and the other items carry only a drawable.
                Integer icon = item.getIcon();
                if (icon != null) {
                    itemView.setIcon(icon, item.getOverrideColor(), R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
                }

                String iconUrl = item.getIconUrl();
                if (iconUrl != null) {
                    itemView.getIcon().setVisibility(View.VISIBLE);
                    // The URL loads into the row's icon view with a RoundCorners transform of
                    // radius 0.0F, after the view is made visible.
                    itemView.getIcon().getAvatarBuilder().transform(new ImageLoader.Transform.RoundCorners(0.0F)).load(iconUrl);
                }

                itemView.setTitle(item.getLabel(), item.getOverrideColor());
                itemView.setSubtitle(item.getSubtitle(), TextUtils.TruncateAt.END, item.getOverrideColor(), null, null);
                itemView.setOnClickListener(v -> onOptionClicked(item, this, currentEvent, v));
                // Disabled rows, such as an already reported post, are shown but not clickable.
                itemView.setEnabled(!item.isDisabled());

                addBodyView(itemView);
            }
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private static void onOptionClicked(BottomSheetMenuItem item, PostOptionsFragment fragment, FeedEventModel event, View v) {
        // A disabled item or a missing relay emits nothing, but the sheet is still closed either
        // way.
        if (!item.isDisabled() && fragment.cardMenuClicks != null) {
            fragment.cardMenuClicks.accept(new CardMenuActionClick(item.getAction(), event));
        }

        fragment.dismiss();
    }

    // --- builder

    @NonNull
    private List<BottomSheetMenuItem> buildOptions(@NonNull FeedEventModel event) {
        List<BottomSheetMenuItem> items = new ArrayList<>();

        addMenuButtonOptions(items, event);
        addArchiveOptions(items, event);
        addBlockOptions(items, event);
        addNotInterestedOptions(items, event);
        addFollowOption(items, event);
        addAnalyticsOption(items, event);
        addCopyLinkOption(items, event);
        addEditPostOption(items, event);
        addEditCategoryOption(items, event);
        addShareOption(items, event);
        addBoostOption(items, event);
        addCommentingOption(items, event);
        addReportOption(items, event);
        addDeletePostOption(items, event);
        addDeleteForEveryoneOption(items, event);

        // When no rule applies, the sheet closes. The empty list is still returned, so
        // onViewCreated adds no rows.
        if (items.isEmpty()) {
            dismiss();
        }

        return items;
    }

    private void addMenuButtonOptions(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Read-only sheets hide every server-defined menu button.
        if (readOnly) {
            return;
        }

        CardKit cardBody = event.getCardBody();
        if (cardBody != null) {
            List<MenuButton> menuButtons = cardBody.getMenuButtons();
            if (menuButtons != null) {
                for (MenuButton menuButton : menuButtons) {
                    // A null label becomes an empty string. The action carries the button's client
                    // action and post client action as given.
                    items.add(new BottomSheetMenuItem(menuButton.getLabel() != null ? menuButton.getLabel() : "",
                            null,
                            null,
                            menuButton.getIconUrl(),
                            false,
                            new MenuAction.ValueAction(menuButton.getClientAction(), menuButton.getPostClientAction()),
                            null,
                            null,
                            214,
                            null));
                }
            }
        }

    }

    /**
     * Uses tri-state Booleans. Example: archivable true, archived null and not read-only gives
     * Dismiss, because null is not equal to true. Archivable true, archived true and deleted false
     * gives Move to Feed. If deleted is null instead, nothing is added.
     */
    private void addArchiveOptions(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Dismiss
        if (!archiveEnabled) {
            return;
        }

        BottomSheetMenuItem item = null;

        if (Objects.equals(event.isArchivable(), true)
                && !Objects.equals(event.isArchived(), true)
                && !readOnly) {
            item = new BottomSheetMenuItem(getString(R.string.dismiss),
                    getString(R.string.dismiss_subtitle),
                    R.drawable.ic_archive, null, false, MenuAction.Archive.INSTANCE, null, null, 216, null);

            // Move to Feed
        } else if (Objects.equals(event.isArchivable(), true)
                && Objects.equals(event.isArchived(), true)
                && Objects.equals(event.isDeleted(), false)) {
            item = new BottomSheetMenuItem(getString(R.string.move_to_feed), null,
                    R.drawable.ic_home, null, false, MenuAction.MoveToFeed.INSTANCE, null, null, 218, null);
        }

        if (item != null) {
            items.add(item);
        }
    }

    private void addNotInterestedOptions(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Creators whose id starts with "r-" get two items, Not interested and Preferences. The
        // name for each comes from creator metadata, or null when the metadata or creator is
        // missing.
        if (event.getCreatorId() != null && event.getCreatorId().startsWith("r-") && !readOnly) {
            items.add(new BottomSheetMenuItem(getString(R.string.not_interested_in_x,
                    event.getCreatorMetadata() != null && event.getCreatorMetadata().getCreator() != null
                            ? event.getCreatorMetadata().getCreator().getDisplayName() : null),
                    null,
                    R.drawable.ic_hidden,
                    null, false,
                    MenuAction.NotInterested.INSTANCE, null, null, 218, null));

            items.add(new BottomSheetMenuItem(getString(R.string.x_preferences,
                    event.getCreatorMetadata() != null && event.getCreatorMetadata().getCreator() != null
                            ? event.getCreatorMetadata().getCreator().getProviderName() : null),
                    null,
                    R.drawable.ic_settings,
                    null, false,
                    MenuAction.ProviderPreferences.INSTANCE, null, null, 218, null));
        }
    }

    private void addBlockOptions(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Creators whose id starts with "l-" get three items when the post has no report id.
        // Unlike most rules here, this one ignores readOnly.
        if (event.getCreatorId() != null && event.getCreatorId().startsWith("l-") &&
                event.getReportId() == null) {
            items.add(new BottomSheetMenuItem(getString(R.string.dont_display_in_feed),
                    null,
                    R.drawable.ic_hidden,
                    null, false,
                    MenuAction.DontDisplayInFeed.INSTANCE, null, null, 218, null));

            items.add(new BottomSheetMenuItem(getString(R.string.block_all_x_updates,
                    event.getCreatorMetadata() != null && event.getCreatorMetadata().getCreator() != null
                            ? event.getCreatorMetadata().getCreator().getDisplayName() : null),
                    null,
                    R.drawable.ic_not_interested,
                    null, false,
                    MenuAction.BlockAllUpdates.INSTANCE, null, null, 218, null));

            items.add(new BottomSheetMenuItem(getString(R.string.x_preferences,
                    event.getCreatorMetadata() != null && event.getCreatorMetadata().getCreator() != null
                            ? event.getCreatorMetadata().getCreator().getDisplayName() : null),
                    null,
                    R.drawable.ic_settings,
                    null, false,
                    MenuAction.SourcePreferences.INSTANCE, null, null, 218, null));
        }
    }

    private void addCopyLinkOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // A null deleted flag counts as not deleted, so Copy link appears unless deleted is
        // exactly true.
        if (!Objects.equals(event.isDeleted(), true)) {
            items.add(new BottomSheetMenuItem(getString(R.string.copy_link),
                    null,
                    R.drawable.ic_link_2,
                    null, false,
                    MenuAction.CopyLink.INSTANCE, null, null, 218, null));
        }
    }

    private void addEditPostOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Edit post requires all of these: the user is the creator, the type is a post, the event
        // grants CanEditFeedEvents, the sheet is not read-only, and deleted is not true.
        if (Objects.equals(dataManager.getUserId(), event.getCreatorId())
                && event.getPostType() != null && event.getPostType().isPost()
                && event.hasPermission(Permission.CanEditFeedEvents.INSTANCE)
                && !readOnly
                && !Objects.equals(event.isDeleted(), true)) {
            items.add(new BottomSheetMenuItem(getString(R.string.edit_post),
                    null,
                    R.drawable.ic_pencil_filled,
                    null, false,
                    MenuAction.EditPost.INSTANCE, null, null, 218, null));
        }
    }

    private void addEditCategoryOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Unlike Edit post, this one also accepts users who may edit all feed events. The post
        // type only has to pass isEditablePostType(true).
        if ((Objects.equals(dataManager.getUserId(), event.getCreatorId()) || Objects.equals(event.getCanEditAllFeedEvents(), true))
                && event.getPostType() != null && event.getPostType().isEditablePostType(true)
                && event.hasPermission(Permission.CanEditFeedEvents.INSTANCE)
                && !readOnly
                && !Objects.equals(event.isDeleted(), true)) {
            items.add(new BottomSheetMenuItem(getString(R.string.edit_category),
                    null,
                    R.drawable.ic_widgets,
                    null, false,
                    MenuAction.EditCategory.INSTANCE, null, null, 218, null));
        }
    }

    private void addShareOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Share is offered for a non-deleted post with a non-empty user creator and an expandable
        // audience, or for the user's own post. It also needs CanSendFeedEvents. It requires
        // canBoostPost to be false, so it never appears together with Boost.
        if (((TextUtilsKt.isUserId(event.getCreatorId()) && !TextUtilsKt.isEmptyUserId(event.getCreatorId())
                && Objects.equals(event.isDeleted(), false) && Objects.equals(event.getCanExpandAudience(), true))
                || Objects.equals(dataManager.getUserId(), event.getCreatorId()))
                && event.hasPermission(Permission.CanSendFeedEvents.INSTANCE)
                && !event.canBoostPost()) {
            items.add(new BottomSheetMenuItem(getString(R.string.share_with_more_people),
                    null,
                    R.drawable.ic_join,
                    null, false,
                    MenuAction.ShareWithMorePeople.INSTANCE, null, null, 218, null));
        }
    }

    private void addBoostOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // The counterpart to Share: it needs canBoostPost true, deleted exactly false and a
        // non-empty creator id.
        if (!TextUtilsKt.isEmptyUserId(event.getCreatorId()) && Objects.equals(event.isDeleted(), false)
                && event.canBoostPost()
                && event.hasPermission(Permission.CanSendFeedEvents.INSTANCE)) {
            items.add(new BottomSheetMenuItem(getString(R.string.boost_post),
                    null,
                    R.drawable.ic_promote,
                    null, false,
                    MenuAction.BoostPost.INSTANCE, null, null, 218, null));
        }
    }

    private void addCommentingOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // The creator or a moderator sees exactly one toggle, and only when a conversation exists.
        // The toggle turns commenting on when comments are closed and off otherwise.
        if ((Objects.equals(dataManager.getUserId(), event.getCreatorId())
                || Objects.equals(event.getCanModerate(), true))
                && event.hasConversationId()) {
            if (event.getCommentsClosed()) {
                items.add(new BottomSheetMenuItem(getString(R.string.turn_on_commenting),
                        null,
                        R.drawable.ic_chat,
                        null, false,
                        MenuAction.TurnOnCommenting.INSTANCE, null, null, 218, null));
            } else {
                items.add(new BottomSheetMenuItem(getString(R.string.turn_off_commenting),
                        null,
                        R.drawable.ic_chat_slash,
                        null, false,
                        MenuAction.TurnOffCommenting.INSTANCE, null, null, 218, null));
            }
        }
    }

    private void addFollowOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Following applies to the post's comment conversation, so a post without one gets no
        // follow item.
        if (!event.hasConversationId()) {
            return;
        }

        if (event.isFollowing()) {
            items.add(new BottomSheetMenuItem(getString(R.string.unfollow_post_comments_title),
                    getString(R.string.unfollow_post_comments_desc),
                    R.drawable.ic_notice_slash,
                    null, false,
                    MenuAction.UnfollowComments.INSTANCE, null, null, 216, null));
        } else {
            items.add(new BottomSheetMenuItem(getString(R.string.follow_post_comments_title),
                    getString(R.string.follow_post_comments_desc),
                    R.drawable.ic_notice,
                    null, false,
                    MenuAction.FollowComments.INSTANCE, null, null, 216, null));
        }
    }

    private void addAnalyticsOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Analytics appears only for creators whose id starts with "u-".
        if (event.getCreatorId() != null && event.getCreatorId().startsWith("u-")
                && !readOnly
                && !Objects.equals(event.isDeleted(), true)) {
            items.add(new BottomSheetMenuItem(getString(R.string.post_analytics),
                    null,
                    R.drawable.ic_analytics,
                    null, false,
                    MenuAction.PostAnalytics.INSTANCE, null, null, 218, null));
        }
    }

    private void addReportOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Reporting is only offered when a recipient id starts with "g-".
        boolean isGroupPost = event.getRecipients() != null
                && event.getRecipients().stream().anyMatch((o) -> o.startsWith("g-"));

        // Reporting requires a post type, a sheet that is not read-only, a viewer who is not the
        // creator, and a group recipient.
        if (event.getPostType() != null && event.getPostType().isPost() &&
                !readOnly &&
                !Objects.equals(event.getCreatorId(), dataManager.getUserId()) &&
                isGroupPost) {

            BottomSheetMenuItem item = null;

            if (!Objects.equals(event.isDeleted(), true)) {
                if (event.getReportId() == null) {
                    item = new BottomSheetMenuItem(getString(R.string.report_post),
                            null,
                            R.drawable.ic_warning_24dp,
                            null, false,
                            MenuAction.ReportPost.INSTANCE, null, null, 218, null
                    );
                } else {
                    // An already reported post shows a disabled item. It keeps the ReportPost
                    // action, but onOptionClicked never emits it.
                    item = new BottomSheetMenuItem(getString(R.string.post_reported),
                            null,
                            R.drawable.ic_warning_24dp,
                            null,
                            true,
                            MenuAction.ReportPost.INSTANCE, null, null, 202, null
                    );
                }
            }

            if (item != null) {
                items.add(item);
            }
        }
    }

    private void addDeletePostOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // Own-post delete requires deleted to be exactly false; a null flag hides it.
        if (Objects.equals(dataManager.getUserId(), event.getCreatorId())
                && Objects.equals(event.isDeleted(), false)
                && event.hasPermission(Permission.CanDeleteFeedEvents.INSTANCE)
                && !readOnly) {
            items.add(new BottomSheetMenuItem(getString(R.string.delete_post),
                    null,
                    R.drawable.ic_trash,
                    null, false,
                    MenuAction.DeletePost.INSTANCE,
                    null,
                    R.color.critical, 90, null));
        }
    }

    private void addDeleteForEveryoneOption(@NonNull List<BottomSheetMenuItem> items, @NonNull FeedEventModel event) {
        // The same DeletePost action as addDeletePostOption. The user-id check makes the two items
        // exclude each other: this one is only for moderators viewing someone else's post. The
        // inner deleted check below always passes once deleted is exactly false.
        if (Objects.equals(event.getCanModerate(), true)
                && Objects.equals(event.isDeleted(), false)
                && !event.isFromSystemUser()
                && !Objects.equals(dataManager.getUserId(), event.getCreatorId())
                && !event.hasReportLiveData()) {
            BottomSheetMenuItem item = null;

            if (!Objects.equals(event.isDeleted(), true)) {
                item = new BottomSheetMenuItem(getString(R.string.delete_for_everyone),
                        null,
                        R.drawable.ic_trash,
                        null, false,
                        MenuAction.DeletePost.INSTANCE,
                        null,
                        R.color.critical, 90, null);
            }

            if (item != null) {
                items.add(item);
            }
        }
    }

    // --- utils

    public void setup(@NonNull FeedEventModel event,
                      boolean readonly,
                      boolean archiveChecksEnabled,
                      @NonNull PublishRelay<CardMenuActionClick> cardMenuActionClicks) {
        // Must run before the view is created, because onCreateView and onViewCreated read these
        // fields. A later call replaces all four values.
        this.event = event;
        this.readOnly = readonly;
        this.archiveEnabled = archiveChecksEnabled;
        this.cardMenuClicks = cardMenuActionClicks;
    }

    /**
     * Returns null before injection in onAttach has run.
     */
    public SyncManager getDataManager() {
        return dataManager;
    }
}
