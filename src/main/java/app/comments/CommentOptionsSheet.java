/*
 * Bottom sheet that lists the actions available on one comment and publishes the chosen one to a
 * relay. The Factory builds the sheet and calls configure with the comment, its optional feed
 * event and the relay. onViewCreated then tries copy, edit, delete for everyone and delete, in
 * that order, and each helper adds its row only when its conditions on the comment, the event's
 * flags and the event's permissions hold. A click on any row emits a CommentOptionsAction if the
 * relay is set, then dismisses the sheet.
 */
package app.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.organisation.Permission;
import app.sync.EventBus;

import com.jakewharton.rxrelay2.Relay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentOptionsSheet
extends InjectableBottomSheetFragment {
    public static final Factory FACTORY = new Factory(null);
    public static final String TAG = CommentOptionsSheet.class.getName();
    /**
     * Set by CommentOptionsSheetInjector during attach.
     */
    public EventBus dataManager;
    /**
     * Receives the chosen action. It is null until configure runs, and while it is null a click
     * only dismisses the sheet.
     */
    private Relay<CommentOptionsAction> clicks;
    /**
     * Cleared rather than disposed in onDestroyView, so the same container stays usable if the
     * view is created again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private BasicConversationItem conversationItem;
    /**
     * May be null. A null event hides every option, because each helper needs the event or its
     * permissions.
     */
    private FeedEventModel event;

    private final void addCopyOption(final View view, final BasicConversationItem conversationItem) {
        final FeedEventModel feedEventModel = this.event;
        // Copy needs the event id, so no row is added when there is no event.
        if (feedEventModel == null) {
            return;
        }
        final GenericListItemView optionView = new GenericListItemView(view.getContext(), null);
        optionView.setIcon(R.drawable.ic_link_2, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        optionView.setTitle(R.string.title_copy_comment, null);
        // The event and comment are captured when the view is built, so the click uses those
        // values.
        optionView.setOnClickListener(v -> onCopyClicked(this, feedEventModel, conversationItem, v));
        this.addBodyView(optionView);
    }

    private static final void onCopyClicked(final CommentOptionsSheet commentOptionsSheet, final FeedEventModel feedEventModel, final BasicConversationItem basicConversationItem, final View view) {
        Intrinsics.checkNotNullParameter(commentOptionsSheet, "this$0");
        Intrinsics.checkNotNullParameter(feedEventModel, "$event");
        Intrinsics.checkNotNullParameter(basicConversationItem, "$conversationItem");
        // Emits a CopyCommentAction with the event id and the comment id, then dismisses the sheet
        // whether or not a relay was set.
        final Relay<CommentOptionsAction> clicks = commentOptionsSheet.clicks;
        if (clicks != null) {
            final CommentOptionsAction commentOptionsAction = new CommentOptionsAction.CopyCommentAction(feedEventModel.getEventId(), basicConversationItem.getId());
            clicks.accept(commentOptionsAction);
        }
        commentOptionsSheet.dismiss();
    }

    private final void addDeleteForEveryoneOption(final View view, final BasicConversationItem basicConversationItem) {
        final FeedEventModel feedEventModel = this.event;
        boolean canModerate = false;
        // The flag is compared with areEqual, so only a value equal to TRUE counts; false or null
        // hides the option.
        if (feedEventModel != null && Intrinsics.areEqual(feedEventModel.getCanModerateComments(), Boolean.TRUE)) {
            canModerate = true;
        }
        // This row needs moderation rights, a comment that is not deleted and whose isUser() is
        // false, plus CanDeleteFeedComments. For example, a moderator with that permission gets
        // the row on someone else's live comment, but not on a comment whose isUser() is true,
        // which is handled by addDeleteOption.
        if (canModerate && !basicConversationItem.isDeleted() && !basicConversationItem.isUser()) {
            final FeedEventModel event = this.event;
            boolean hasDeletePermission = false;
            if (event != null && event.hasPermission(Permission.CanDeleteFeedComments.INSTANCE)) {
                hasDeletePermission = true;
            }
            if (hasDeletePermission) {
                final GenericListItemView optionView = new GenericListItemView(view.getContext(), null);
                optionView.setIcon(R.drawable.ic_trash, R.color.critical, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
                optionView.setTitle(R.string.delete_for_everyone, null);
                optionView.setOnClickListener(v -> onDeleteForEveryoneClicked(this, basicConversationItem, v));
                this.addBodyView(optionView);
            }
        }
    }

    private static final void onDeleteForEveryoneClicked(final CommentOptionsSheet commentOptionsSheet, final BasicConversationItem basicConversationItem, final View view) {
        Intrinsics.checkNotNullParameter(commentOptionsSheet, "this$0");
        Intrinsics.checkNotNullParameter(basicConversationItem, "$conversationItem");
        final Relay<CommentOptionsAction> clicks = commentOptionsSheet.clicks;
        if (clicks != null) {
            // Emits the same DeleteCommentAction as plain delete, so the receiver cannot tell the
            // two apart.
            final CommentOptionsAction commentOptionsAction = new CommentOptionsAction.DeleteCommentAction(basicConversationItem.getId());
            clicks.accept(commentOptionsAction);
        }
        commentOptionsSheet.dismiss();
    }

    private final void addDeleteOption(final View view, final BasicConversationItem basicConversationItem) {
        if (!this.canDelete(basicConversationItem)) {
            return;
        }
        final GenericListItemView optionView = new GenericListItemView(view.getContext(), null);
        optionView.setIcon(R.drawable.ic_trash, R.color.critical, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        optionView.setTitle(R.string.delete, null);
        optionView.setOnClickListener(v -> onDeleteClicked(this, basicConversationItem, v));
        this.addBodyView(optionView);
    }

    private static final void onDeleteClicked(final CommentOptionsSheet commentOptionsSheet, final BasicConversationItem basicConversationItem, final View view) {
        Intrinsics.checkNotNullParameter(commentOptionsSheet, "this$0");
        Intrinsics.checkNotNullParameter(basicConversationItem, "$conversationItem");
        final Relay<CommentOptionsAction> clicks = commentOptionsSheet.clicks;
        if (clicks != null) {
            final CommentOptionsAction commentOptionsAction = new CommentOptionsAction.DeleteCommentAction(basicConversationItem.getId());
            clicks.accept(commentOptionsAction);
        }
        commentOptionsSheet.dismiss();
    }

    /**
     * Adds an edit row only when canDelete passes, the comment is a simple message, the event
     * grants CanEditFeedComments, comments are not closed, and an event id exists. If any check
     * fails, the method returns without adding a row.
     */
    private final void addEditOption(final View view, final BasicConversationItem basicConversationItem) {
        if (!this.canDelete(basicConversationItem)) {
            return;
        }
        String eventId;
        // eventId is read before the other checks. It stays null when there is no event, and in
        // that case the method returns later without a row.
        if (this.event != null) {
            eventId = this.event.getEventId();
        } else {
            eventId = null;
        }
        if (!basicConversationItem.isSimpleMessage()) {
            return;
        }
        final FeedEventModel feedEventModel = this.event;
        boolean hasEditPermission = false;
        if (feedEventModel != null && feedEventModel.hasPermission(Permission.CanEditFeedComments.INSTANCE)) {
            hasEditPermission = true;
        }
        if (hasEditPermission) {
            final FeedEventModel event = this.event;
            boolean commentsClosed = false;
            // A null event would count as open here, but the permission check above already
            // requires an event.
            if (event != null && event.getCommentsClosed()) {
                commentsClosed = true;
            }
            if (!commentsClosed) {
                // Guards EditCommentAction, whose constructor rejects a null event id.
                if (eventId == null) {
                    return;
                }
                final GenericListItemView optionView = new GenericListItemView(view.getContext(), null);
                optionView.setIcon(R.drawable.ic_pencil_filled, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
                optionView.setTitle(R.string.edit, null);
                optionView.setOnClickListener(v -> onEditClicked(this, basicConversationItem, eventId, v));
                this.addBodyView(optionView);
                return;
            }
        }
    }

    private static final void onEditClicked(final CommentOptionsSheet commentOptionsSheet, final BasicConversationItem basicConversationItem, final String eventId, final View view) {
        Intrinsics.checkNotNullParameter(commentOptionsSheet, "this$0");
        Intrinsics.checkNotNullParameter(basicConversationItem, "$conversationItem");
        final Relay<CommentOptionsAction> clicks = commentOptionsSheet.clicks;
        if (clicks != null) {
            final CommentOptionsAction commentOptionsAction = new CommentOptionsAction.EditCommentAction(basicConversationItem, eventId);
            clicks.accept(commentOptionsAction);
        }
        commentOptionsSheet.dismiss();
    }

    // Only the user's own, non-deleted comment may be removed, and only with delete permission.
    private final boolean canDelete(final BasicConversationItem basicConversationItem) {
        boolean isOwnComment = basicConversationItem.isUser() && !basicConversationItem.isDeleted();
        final FeedEventModel feedEventModel = this.event;
        boolean permitted = false;
        // isOwnComment is tested first, so permissions are only queried for the user's own live
        // comment; a null event gives false.
        if (isOwnComment && feedEventModel != null && feedEventModel.hasPermission(Permission.CanDeleteFeedComments.INSTANCE)) {
            permitted = true;
        }
        return isOwnComment && permitted;
    }

    /**
     * Must be called before the view is created. The comment and the relay are required, and the
     * event is optional.
     */
    public final void configure(final BasicConversationItem conversationItem, final FeedEventModel event, final Relay<CommentOptionsAction> clicks) {
        Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
        Intrinsics.checkNotNullParameter(clicks, "clicks");
        this.conversationItem = conversationItem;
        this.event = event;
        this.clicks = clicks;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A sheet built without configure has no comment or relay, so it dismisses itself, though
        // the view is still returned.
        if (this.conversationItem == null || this.clicks == null) {
            this.dismiss();
        }
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // Clears subscriptions before the superclass tears down the view.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.setTitleText(this.getString(R.string.comment_options));
        this.setSubtitleText(this.getString(R.string.comment_options_subtitle));
        final BasicConversationItem conversationItem = this.conversationItem;
        // Rows appear in call order: copy, edit, delete for everyone, delete. Any helper may add
        // nothing.
        if (conversationItem != null) {
            this.addCopyOption(view, conversationItem);
            this.addEditOption(view, conversationItem);
            this.addDeleteForEveryoneOption(view, conversationItem);
            this.addDeleteOption(view, conversationItem);
        }
        super.onViewCreated(view, bundle);
    }

    public static final class Factory
    {
        private Factory() {
        }

        public Factory(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds and configures a sheet in one step, rejecting a null comment or relay before the
         * sheet exists.
         */
        public final CommentOptionsSheet create(final BasicConversationItem basicConversationItem, final FeedEventModel feedEventModel, final Relay<CommentOptionsAction> clicks) {
            Intrinsics.checkNotNullParameter(basicConversationItem, "conversationItem");
            Intrinsics.checkNotNullParameter(clicks, "clicks");
            final CommentOptionsSheet commentOptionsSheet = new CommentOptionsSheet();
            commentOptionsSheet.configure(basicConversationItem, feedEventModel, clicks);
            return commentOptionsSheet;
        }
    }
}
