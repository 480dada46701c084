/*
 * Shows the settings screen of one conversation or channel and turns taps on its rows into
 * actions. The id comes from newInstance or from the arguments Bundle in onCreate. onViewCreated
 * then attaches the injected presenter and hands it one ConversationDetailUiEvent carrying that
 * id. The presenter answers through the overridden view methods: showConversation fills the
 * header, avatar and every settings row from an InboxItem.Conversation, while the error and result
 * callbacks show snackbars or pop the back stack. Row taps either post navigation actions on the
 * event bus or call the presenter, after a confirmation dialog for leaving, joining and deleting;
 * every bind method reaches its views through getBinding.
 */
package app.conversation.detail;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import io.reactivex.Flowable;

import navigation.MediaAndDocsAction;
import navigation.EditConversationAction;
import app.navigation.LightboxAction;
import navigation.ConversationMembersAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.shared.BindingHolder;

import app.tint.ViewExtensionsKt;

import app.binding.ConversationDetailBinding;

import app.conversation.events.ConversationDetailUiEvent;

import notifications.NotificationSettings;

import conversationnotifications.ConversationNotificationSettingsAction;

import restrictsettings.ConversationRestrictSettingsAction;

import app.conversation.Recipient;

import logging.AppLog;

import kotlin.text.StringsKt;

/**
 * Plays two roles: the view the presenter drives through ConversationActionView, and the holder of
 * its own ConversationDetailBinding.
 */
public final class ConversationDetailFragment extends BaseHiltFragment implements ConversationActionView, BindingHolder<ConversationDetailBinding> {

    /**
     * Static access point for newInstance and getTag; the null argument fills the marker parameter
     * of the public Companion constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set from outside by ConversationDetailInjector.injectPresenter and read through
     * getConversationDetailPresenter, which throws while it is still null.
     */
    public ConversationPresenter conversationDetailPresenter;

    /**
     * The fully qualified class name, e.g. app.conversation.detail.ConversationDetailFragment,
     * returned by getClassTag and Companion.getTag.
     */
    private static final String TAG = ConversationDetailFragment.class.getName();

    public static final String getClassTag() {
        return TAG;
    }

    /**
     * Public and nullable so onCreate and onViewCreated can test it directly; going through
     * getConversationId would throw instead of returning null.
     */
    public String conversationId;
    /**
     * Returned unchanged by getScreenName.
     */
    private final String screenName = "ConversationDetailFragment";

    /**
     * The id is unset until assignConversationId, or onCreate from the arguments, sets it;
     * reading it earlier throws.
     */
    public final String getConversationId() {
        String str = this.conversationId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("conversationId");
        return null;
    }

    /**
     * Throws on a null id through checkNotNullParameter, whereas onCreate writes the field
     * directly and may leave it null.
     */
    public final void setConversationId(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "<set-?>");
        this.conversationId = conversationId;
    }

    /**
     * Throws until the injector has set the field.
     */
    public final ConversationPresenter getConversationDetailPresenter() {
        ConversationPresenter conversationPresenter = this.conversationDetailPresenter;
        if (conversationPresenter != null) {
            return conversationPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("conversationDetailPresenter");
        return null;
    }

    /**
     * Static entry used by Companion.newInstance; it delegates to the private
     * assignConversationId, which ends in setConversationId.
     */
    public static final void withConversationId(ConversationDetailFragment conversationDetailFragment, String str) {
        conversationDetailFragment.assignConversationId(str);
    }

    /**
     * Posts a members action carrying the current id; the fragment does not navigate by itself but
     * leaves that to whoever handles the event bus.
     */
    public final void openMembers() {
        getRxEventBus().post(new ConversationMembersAction(getConversationId()));
    }

    /**
     * Forwards each favourite change, from the toggle or from the retry snackbar, to the presenter
     * together with the current conversation id.
     */
    private final void setFavourite(boolean z11) {
        getConversationDetailPresenter().setFavourite(getConversationId(), z11);
    }

    /**
     * Chooses one of three avatar forms. A private chat without a photo URL gets the square
     * private-chat drawable, cropped to fill. Otherwise a conversation with no image id shows its
     * initials in a square shape. Otherwise the image is loaded and tapping it opens the lightbox.
     * Only the last form sets a click listener.
     */
    private final void bindAvatar(final InboxItem.Conversation conversation) {
        if (conversation.isPrivateChat() && conversation.getPhotoUrl() == null) {
            getBinding().detail.profileImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.private_chat_icon_square));
            getBinding().detail.profileImage.getAvatar().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (conversation.getImageId() == null) {
            getAvatarView().bindAvatar(null, conversation.getInitials(), null, new AvatarShape.SquareShape(null, false, 1, null), null);
        } else {
            final String imageId = conversation.getImageId();
            // The image id is read a second time from the getter, so it is checked again before
            // the click listener captures it.
            if (imageId != null) {
                loadAvatar(imageId);
                getAvatarView().setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        ConversationDetailFragment.bindAvatar$lambda$2$lambda$1(ConversationDetailFragment.this, imageId, view);
                    }
                });
            }
        }
    }

    /**
     * Posts a lightbox action built from the image id captured when the avatar was bound.
     */
    private static final void bindAvatar$lambda$2$lambda$1(ConversationDetailFragment conversationDetailFragment, String str, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$id");
        conversationDetailFragment.getRxEventBus().post(LightboxAction.LightboxActionFactory.createForPhoto$default(LightboxAction.factory, str, null, false, null, 10, null));
    }

    /**
     * Shows the delete row when the conversation allows deletion and titles it for a channel or a
     * chat by hasGroup. The click listener is attached in every case and opens a confirmation
     * dialog.
     */
    private final void bindDeleteChat(final InboxItem.Conversation conversation) {
        // The row's visibility is changed only here, so when deletion is not allowed it keeps the
        // visibility it already had.
        if (conversation.canDeleteConversation()) {
            getBinding().deleteChat.setVisibility(View.VISIBLE);
        }
        if (conversation.hasGroup()) {
            GenericListItemView genericListItemView = getBinding().deleteChat;
            Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.deleteChat");
            genericListItemView.setTitle(R.string.delete_channel_for_everyone, null);
        } else {
            GenericListItemView deleteChat = getBinding().deleteChat;
            Intrinsics.checkNotNullExpressionValue(deleteChat, "binding.deleteChat");
            deleteChat.setTitle(R.string.delete_chat_for_everyone, null);
        }
        getBinding().deleteChat.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationDetailFragment.bindDeleteChat$lambda$4(ConversationDetailFragment.this, conversation, view);
            }
        });
    }

    /**
     * Builds the confirmation dialog with channel or chat texts picked by hasGroup and passes the
     * shown dialog to showDialog; only the positive button acts, the negative one just dismisses.
     */
    private static final void bindDeleteChat$lambda$4(final ConversationDetailFragment conversationDetailFragment, final InboxItem.Conversation conversation, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(conversation, "$item");
        conversationDetailFragment.showDialog(new MaterialAlertDialogBuilder(conversationDetailFragment.requireContext()).setTitle(conversation.hasGroup() ? R.string.delete_channel_for_everyone : R.string.delete_chat_for_everyone).setMessage(conversation.hasGroup() ? R.string.delete_channel_desc : R.string.delete_chat_desc).setPositiveButton(R.string.delete_permanently, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i11) {
                ConversationDetailFragment.bindDeleteChat$lambda$4$lambda$3(conversationDetailFragment, conversation, dialogInterface, i11);
            }
        }).setNegativeButton(R.string.cancel, null).show());
    }

    /**
     * Runs only after the user confirms; deletion uses conversation.getId() captured at bind time
     * rather than getConversationId().
     */
    private static final void bindDeleteChat$lambda$4$lambda$3(ConversationDetailFragment conversationDetailFragment, InboxItem.Conversation conversation, DialogInterface dialogInterface, int i11) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(conversation, "$item");
        conversationDetailFragment.getConversationDetailPresenter().deleteConversation(conversation.getId());
    }

    /**
     * Edit controls follow canUpdateMeta: the pencil icon and its word label are shown or hidden
     * together, and the title area gets a listener that opens the edit screen only when editing is
     * allowed.
     */
    private final void bindEditButton(InboxItem.Conversation conversation) {
        AppCompatImageView appCompatImageView = getBinding().detail.editButton;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.detail.editButton");
        ViewExtensionsKt.setVisibleOrGone(appCompatImageView, conversation.canUpdateMeta());
        // The word label is looked up with findViewById on the detail root because it is not
        // reached through a binding field.
        ViewExtensionsKt.setVisibleOrGone(getBinding().detail.getRoot().findViewById(R.id.edit_button_word), conversation.canUpdateMeta());
        if (conversation.canUpdateMeta()) {
            getBinding().detail.collapsingTitleContainer.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ConversationDetailFragment.bindEditButton$lambda$6(ConversationDetailFragment.this, view);
                }
            });
        }
    }

    private static final void bindEditButton$lambda$6(ConversationDetailFragment conversationDetailFragment, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        conversationDetailFragment.openEdit();
    }

    /**
     * Sets the toggle's state together with its change listener; every reported change goes to
     * setFavourite and so to the presenter.
     */
    private final void bindFavourite(boolean z11) {
        getBinding().favourites.setToggle(z11, (button, z12) -> ConversationDetailFragment.bindFavourite$lambda$7(ConversationDetailFragment.this, button, z12));
    }

    private static final void bindFavourite$lambda$7(ConversationDetailFragment conversationDetailFragment, CompoundButton button, boolean z11) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        conversationDetailFragment.setFavourite(z11);
    }

    /**
     * The FAB is hidden here only when the conversation cannot be edited; its word label then
     * mirrors whatever visibility the FAB ends up with.
     */
    private final void bindCameraFab(InboxItem.Conversation conversation) {
        if (!conversation.canUpdateMeta()) {
            ViewExtensionsKt.setVisibleOrGone(getUploadButton(), false);
        }
        // Must run after the hide call above because it reads the FAB's visibility; e.g. with
        // canUpdateMeta false the FAB is hidden first, so the label is hidden as well.
        ViewExtensionsKt.setVisibleOrGone(getBinding().detail.getRoot().findViewById(R.id.camera_fab_word), getUploadButton().getVisibility() == View.VISIBLE);
    }

    /**
     * For channels the row is always made visible and becomes a join row, in the success colour,
     * when the conversation is archived, or a leave row in the critical colour otherwise. For
     * plain chats it is made visible only when canLeave is true and always reads leave chat. The
     * archived flag is captured for the dialog.
     */
    private final void bindLeaveChat(final InboxItem.Conversation conversation) {
        // Case-insensitive match, so archived, Archived and ARCHIVED all count; a null state gives
        // false.
        final boolean r11 = StringsKt.equals("archived", conversation.getState(), true);
        if (conversation.hasGroup()) {
            getBinding().leaveChat.setVisibility(View.VISIBLE);
            if (r11) {
                getBinding().leaveChat.setTitle(R.string.join_channel, R.color.success);
                GenericListItemView genericListItemView = getBinding().leaveChat;
                Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.leaveChat");
                genericListItemView.setIcon(R.drawable.ic_exit, R.color.success, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            } else {
                getBinding().leaveChat.setTitle(R.string.leave_channel, R.color.critical);
                GenericListItemView leaveChat = getBinding().leaveChat;
                Intrinsics.checkNotNullExpressionValue(leaveChat, "binding.leaveChat");
                leaveChat.setIcon(R.drawable.ic_exit, R.color.critical, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            }
        } else {
            // For chats the visibility is only raised here, so a chat that cannot be left keeps
            // the row's current visibility.
            if (conversation.canLeave()) {
                getBinding().leaveChat.setVisibility(View.VISIBLE);
            }
            GenericListItemView genericListItemView3 = getBinding().leaveChat;
            Intrinsics.checkNotNullExpressionValue(genericListItemView3, "binding.leaveChat");
            genericListItemView3.setTitle(R.string.leave_chat, null);
        }
        getBinding().leaveChat.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationDetailFragment.bindLeaveChat$lambda$9(ConversationDetailFragment.this, conversation, r11, view);
            }
        });
    }

    /**
     * Picks the dialog texts from hasGroup and the archived flag: an archived channel asks to
     * join, any other channel asks to leave it, and a plain chat asks to leave the chat. The
     * positive button label depends on the archived flag alone.
     */
    private static final void bindLeaveChat$lambda$9(final ConversationDetailFragment conversationDetailFragment, final InboxItem.Conversation conversation, final boolean z11, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(conversation, "$item");
        conversationDetailFragment.showDialog(new MaterialAlertDialogBuilder(conversationDetailFragment.requireContext()).setTitle(conversation.hasGroup() ? z11 ? R.string.join_channel : R.string.leave_channel_title : R.string.leave_chat_title).setMessage(conversation.hasGroup() ? z11 ? R.string.join_channel_alert_desc : R.string.leave_channel_alert_desc : R.string.leave_chat_alert_desc).setPositiveButton(z11 ? R.string.join : R.string.leave, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i11) {
                ConversationDetailFragment.bindLeaveChat$lambda$9$lambda$8(conversation, conversationDetailFragment, dialogInterface, i11);
            }
        }).setNegativeButton(R.string.cancel, null).show());
    }

    private static final void bindLeaveChat$lambda$9$lambda$8(InboxItem.Conversation conversation, ConversationDetailFragment conversationDetailFragment, DialogInterface dialogInterface, int i11) {
        Intrinsics.checkNotNullParameter(conversation, "$item");
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        // For channels, the flag is true only when the state is "active", ignoring case.
        // "archived" and any other state pass false. Plain chats are left instead.
        if (conversation.hasGroup()) {
            conversationDetailFragment.getConversationDetailPresenter().leaveOrJoinChannel(conversationDetailFragment.getConversationId(), StringsKt.equals("active", conversation.getState(), true));
        } else {
            conversationDetailFragment.getConversationDetailPresenter().removeSelfFromConversation(conversationDetailFragment.getConversationId());
        }
    }

    /**
     * Media and documents need no data from the conversation, so this only sets the click listener
     * that posts the navigation action.
     */
    private final void bindMediaAndDocs() {
        getBinding().mediaAndDocs.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationDetailFragment.bindMediaAndDocs$lambda$10(ConversationDetailFragment.this, view);
            }
        });
    }

    private static final void bindMediaAndDocs$lambda$10(ConversationDetailFragment conversationDetailFragment, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        conversationDetailFragment.openMediaAndDocs();
    }

    /**
     * Builds the subtitle in one of two ways. With a non-empty group name it is that name,
     * followed by the guests plural when the recipient reports more than zero guests; e.g. name
     * Design and 3 guests gives Design plus the guests string chosen and formatted for 3.
     * Otherwise it is the members plural chosen by the guest count, or by 0 when the recipient or
     * the count is missing.
     */
    private final void bindMembers(InboxItem.Conversation conversation) {
        String string;
        GenericListItemView genericListItemView = getBinding().members;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.members");
        CharSequence groupName = conversation.getGroupName();
        if (groupName != null && groupName.length() > 0) {
            string = conversation.getGroupName();
            Recipient recipient = conversation.getRecipient();
            if (recipient != null) {
                Integer guestCount = recipient.getGuestCount();
                if (guestCount != null && guestCount.intValue() > 0) {
                    int intValue = guestCount.intValue();
                    Resources resources = getResources();
                    Object[] objArr = new Object[1];
                    Recipient recipient2 = conversation.getRecipient();
                    // The format argument is read again from the recipient, so it is the same
                    // count that was just checked.
                    objArr[0] = recipient2 != null ? recipient2.getGuestCount() : null;
                    string = string + resources.getQuantityString(R.plurals.guests, intValue, objArr);
                }
            }
            // getGroupName is called a second time above, so a null from that call becomes an
            // empty subtitle.
            if (string == null) {
                string = "";
            }
        } else {
            Resources resources2 = getResources();
            Recipient recipient3 = conversation.getRecipient();
            Integer guestCount2;
            int intValue2;
            // With no recipient or no count the plural is chosen for 0 while the format argument
            // stays null; e.g. a missing recipient gives quantity 0 and argument null.
            if (recipient3 != null && (guestCount2 = recipient3.getGuestCount()) != null) {
                intValue2 = guestCount2;
            } else {
                intValue2 = 0;
            }
            Object[] objArr2 = new Object[1];
            Recipient recipient4 = conversation.getRecipient();
            objArr2[0] = recipient4 != null ? recipient4.getGuestCount() : null;
            string = resources2.getQuantityString(R.plurals.members, intValue2, objArr2);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            resources.\u2026nt?.guestCount)\n        }");
        }
        // Long subtitles are cut with an ellipsis at the end.
        genericListItemView.setSubtitle(string, android.text.TextUtils.TruncateAt.END, null, null, null);
        getBinding().members.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationDetailFragment.bindMembers$lambda$12(ConversationDetailFragment.this, view);
            }
        });
    }

    private static final void bindMembers$lambda$12(ConversationDetailFragment conversationDetailFragment, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        conversationDetailFragment.openMembers();
    }

    /**
     * The title follows hasGroup. The icon and subtitle are both looked up from the conversation's
     * volume frequency through NotificationSettings, and the icon is set with no colour argument.
     */
    private final void bindNotifications(InboxItem.Conversation conversation) {
        GenericListItemView genericListItemView = getBinding().notifications;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.notifications");
        genericListItemView.setTitle(conversation.hasGroup() ? R.string.channel_notifications : R.string.chat_notifications, null);
        NotificationSettings.Companion companion = NotificationSettings.Companion;
        int icon = companion.getIcon(conversation.getVolumeFrequency());
        GenericListItemView notifications = getBinding().notifications;
        Intrinsics.checkNotNullExpressionValue(notifications, "binding.notifications");
        notifications.setIcon(icon, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        int text = companion.getText(conversation.getVolumeFrequency());
        GenericListItemView genericListItemView3 = getBinding().notifications;
        Intrinsics.checkNotNullExpressionValue(genericListItemView3, "binding.notifications");
        genericListItemView3.setSubtitle(text, null, null);
        getBinding().notifications.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationDetailFragment.bindNotifications$lambda$13(ConversationDetailFragment.this, view);
            }
        });
    }

    private static final void bindNotifications$lambda$13(ConversationDetailFragment conversationDetailFragment, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        conversationDetailFragment.getRxEventBus().post(new ConversationNotificationSettingsAction(conversationDetailFragment.getConversationId()));
    }

    /**
     * The row is shown only when canUpdateMeta is true. A restricted conversation gets the
     * admin-only subtitle and a filled lock for channels and chats alike; otherwise the subtitle
     * is the channel or chat description and the lock is open. isRestricted is compared to TRUE,
     * so a null value counts as unrestricted.
     */
    private final void bindRestrictMessaging(InboxItem.Conversation conversation) {
        GenericListItemView genericListItemView = getBinding().restrictMessaging;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.restrictMessaging");
        ViewExtensionsKt.setVisibleOrGone(genericListItemView, conversation.canUpdateMeta());
        GenericListItemView restrictMessaging = getBinding().restrictMessaging;
        Intrinsics.checkNotNullExpressionValue(restrictMessaging, "binding.restrictMessaging");
        restrictMessaging.setSubtitle(conversation.hasGroup() ? Intrinsics.areEqual(conversation.isRestricted(), Boolean.TRUE) ? R.string.restrict_messages_admin_only : R.string.restrict_messaging_desc_channel : Intrinsics.areEqual(conversation.isRestricted(), Boolean.TRUE) ? R.string.restrict_messages_admin_only : R.string.restrict_messaging_desc_chat, null, null);
        GenericListItemView genericListItemView3 = getBinding().restrictMessaging;
        Intrinsics.checkNotNullExpressionValue(genericListItemView3, "binding.restrictMessaging");
        genericListItemView3.setIcon(Intrinsics.areEqual(conversation.isRestricted(), Boolean.TRUE) ? R.drawable.ic_lock_filled : R.drawable.ic_lock_open, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        getBinding().restrictMessaging.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationDetailFragment.bindRestrictMessaging$lambda$14(ConversationDetailFragment.this, view);
            }
        });
    }

    private static final void bindRestrictMessaging$lambda$14(ConversationDetailFragment conversationDetailFragment, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        conversationDetailFragment.getRxEventBus().post(new ConversationRestrictSettingsAction(conversationDetailFragment.getConversationId()));
    }

    /**
     * Uses the description when it is non-empty. When it is missing or empty, editors see a prompt
     * to add a channel or chat description, and everyone else has the subtitle view hidden.
     */
    private final void bindDescription(InboxItem.Conversation conversation) {
        CharSequence description = conversation.getDescription();
        if (description == null || description.length() == 0) {
            if (conversation.canUpdateMeta()) {
                if (conversation.hasGroup()) {
                    setSubtitleText(getString(R.string.add_channel_description));
                } else {
                    setSubtitleText(getString(R.string.add_chat_description));
                }
            } else {
                ViewExtensionsKt.setVisibleOrGone(getSubtitleView(), false);
            }
        } else {
            setSubtitleText(conversation.getDescription());
        }
    }

    /**
     * Fills the collapsing header in order: title from the subject, then the description subtitle,
     * then the edit controls.
     */
    private final void bindHeader(InboxItem.Conversation conversation) {
        setTitleText(conversation.getSubject());
        bindDescription(conversation);
        bindEditButton(conversation);
    }

    /**
     * This and the view getters below hand parts of the nested detail header binding to the
     * overridden contract.
     */
    @Override
    public AppCompatTextView getToolbarTitleView() {
        AppCompatTextView appCompatTextView = getBinding().detail.appBarTitle;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.detail.appBarTitle");
        return appCompatTextView;
    }

    @Override
    public CollapsingToolbarLayout getCollapsingToolbar() {
        CollapsingToolbarLayout collapsingToolbarLayout = getBinding().detail.collapsingToolbarLayout;
        Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout, "binding.detail.collapsingToolbarLayout");
        return collapsingToolbarLayout;
    }

    @Override
    public RelativeLayout getCollapsingTitleView() {
        RelativeLayout relativeLayout = getBinding().detail.collapsingTitleContainer;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.detail.collapsingTitleContainer");
        return relativeLayout;
    }

    @Override
    public TextView getSubtitleView() {
        TextView textView = getBinding().detail.collapsingAppBarSubtitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.detail.collapsingAppBarSubtitle");
        return textView;
    }

    @Override
    public TextView getTitleView() {
        TextView textView = getBinding().detail.collapsingAppBarTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.detail.collapsingAppBarTitle");
        return textView;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().detail.detailToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.detail.detailToolbar");
        return toolbar;
    }

    /**
     * Like openMembers, posts an action with the current id and leaves navigation to the event bus
     * handler.
     */
    public final void openMediaAndDocs() {
        getRxEventBus().post(new MediaAndDocsAction(getConversationId()));
    }

    /**
     * Reached from a tap on the title container, which bindEditButton wires only when editing is
     * allowed.
     */
    public final void openEdit() {
        getRxEventBus().post(new EditConversationAction(getConversationId()));
    }

    @Override
    public AvatarView getAvatarView() {
        AvatarView avatarView = getBinding().detail.profileImage;
        Intrinsics.checkNotNullExpressionValue(avatarView, "binding.detail.profileImage");
        return avatarView;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        AppBarLayout appBarLayout = getBinding().detail.appBar;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "binding.detail.collapsingAppBarLayout");
        return appBarLayout;
    }

    @Override
    public ProgressBar getProgressBar() {
        ProgressBar progressBar = getBinding().detail.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.detail.progressBar");
        return progressBar;
    }

    /**
     * bindCameraFab hides this button for conversations that cannot be edited.
     */
    @Override
    public FloatingActionButton getUploadButton() {
        FloatingActionButton floatingActionButton = getBinding().detail.cameraFab;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.detail.cameraFab");
        return floatingActionButton;
    }

    /**
     * Uploads the pending URI to this conversation through getPresenter() rather than
     * getConversationDetailPresenter().
     */
    @Override
    public void onPendingUpload() {
        getPresenter().uploadToConversation(getPendingUri(), getConversationId());
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Logs the throwable, then shows a snackbar; duration 0 is Snackbar.LENGTH_LONG.
     */
    @Override
    public void showDeleteError(Throwable th2) {
        Intrinsics.checkNotNullParameter(th2, "e");
        AppLog.log.error(th2, "Failed to remove from group");
        Snackbar.make(getBinding().coordinatorLayout, R.string.failed_to_remove_from_group, 0).show();
    }

    @Override
    public void showConversation(InboxItem.Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "item");
        // Logs the whole item through its toString, together with its state.
        AppLog.log.info("Loading conversation %s - %s", conversation, conversation.getState());
        bindAvatar(conversation);
        bindHeader(conversation);
        bindCameraFab(conversation);
        bindLeaveChat(conversation);
        bindDeleteChat(conversation);
        bindMediaAndDocs();
        bindMembers(conversation);
        bindNotifications(conversation);
        bindRestrictMessaging(conversation);
        bindFavourite(conversation.isFavourite());
    }

    @Override
    public void showFavouriteError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Snackbar.make(getBinding().coordinatorLayout, R.string.error_updating_settings, 0).setAction(R.string.try_again, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationDetailFragment.showFavouriteError$lambda$15(ConversationDetailFragment.this, view);
            }
        }).show();
    }

    private static final void showFavouriteError$lambda$15(ConversationDetailFragment conversationDetailFragment, View view) {
        Intrinsics.checkNotNullParameter(conversationDetailFragment, "this$0");
        // A null toggle value counts as false, so the retry then sends false.
        conversationDetailFragment.setFavourite(Intrinsics.areEqual(conversationDetailFragment.getBinding().favourites.getToggleValue(), Boolean.TRUE));
    }

    @Override
    public void showLeaveError(Throwable th2) {
        // Shows a snackbar without logging the throwable.
        Intrinsics.checkNotNullParameter(th2, "e");
        Snackbar.make(getBinding().coordinatorLayout, R.string.failed_to_delete_conversation, 0).show();
    }

    @Override
    public void onConversationDeleted() {
        AppLog.log.info("Successfully left chat");
        getParentFragmentManager().popBackStack();
        getParentFragmentManager().popBackStack();
    }

    /**
     * Same two pops as onConversationDeleted.
     */
    @Override
    public void onConversationLeft() {
        AppLog.log.info("Successfully deleted chat");
        getParentFragmentManager().popBackStack();
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.log.warn(error, "How did we even get here?");
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        AppLog.log.info("Successfully removed or added");
    }

    @Override
    public void setFavouriteState(boolean z11) {
        bindFavourite(z11);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.conversationId == null && getArguments() != null) {
            this.conversationId = getArguments().getString("conversationId");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        getConversationDetailPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        if (this.conversationId == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        setLoading(Boolean.FALSE);
        setupToolbar();
        getConversationDetailPresenter().attachView(this);
        ConversationDetailPresenter conversationDetailPresenter = getConversationDetailPresenter();
        Flowable flowable = Flowable.just(new ConversationDetailUiEvent(getConversationId()));
        Intrinsics.checkNotNullExpressionValue(flowable, "just(\n                Co\u2026          )\n            )");
        conversationDetailPresenter.bindEvents(flowable);
        attachView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ConversationDetailBinding inflate = ConversationDetailBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        CoordinatorLayout root = ((ConversationDetailBinding) bindViewBinding(inflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the static Companion field passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The id is kept in a field and in the arguments Bundle, so a fragment the system recreates
         * through the no-arg constructor reads it back in onCreate.
         */
        public final ConversationDetailFragment newInstance(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            ConversationDetailFragment conversationDetailFragment = new ConversationDetailFragment();
            ConversationDetailFragment.withConversationId(conversationDetailFragment, conversationId);
            Bundle args = new Bundle();
            args.putString("conversationId", conversationId);
            conversationDetailFragment.setArguments(args);
            return conversationDetailFragment;
        }

        /**
         * Same value as getClassTag, the fully qualified class name.
         */
        public final String getTag() {
            return ConversationDetailFragment.getClassTag();
        }
    }

    /**
     * Called only by withConversationId; it routes through setConversationId, so a null id is
     * rejected.
     */
    private final void assignConversationId(String str) {
        setConversationId(str);
    }

    @Override
    public ConversationDetailBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    /**
     * Stores the binding through BindingHolder's bindTag and returns what bindTag returns.
     */
    public ConversationDetailBinding attachBinding(ConversationDetailBinding conversationDetailBinding) {
        return BindingHolder.DefaultImpls.bindTag(this, conversationDetailBinding);
    }

    @Override
    public ConversationDetailBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    /**
     * Called from onCreateView; the cast assumes the ConversationDetailBinding created there.
     */
    public ViewBinding bindViewBinding(ViewBinding viewBinding) {
        return attachBinding((ConversationDetailBinding) viewBinding);
    }
}
