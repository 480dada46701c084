/*
 * Wires the comment options sheet for a screen that implements this host. bind subscribes twice:
 * session events of type CommentBottomSheetAction open a CommentOptionsSheet that posts choices
 * into the host's action relay. That same relay is subscribed to route edit, delete and copy-link
 * choices. Both subscriptions go into the host's CompositeDisposable and last until it is cleared
 * or disposed, and each call to bind adds another pair.
 */
package app.feed.comment3;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.comments.CommentBottomSheetAction;
import app.comments.CommentOptionsAction;
import app.comments.CommentOptionsSheet;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import app.di.providers.HasNavigator;
import app.di.providers.HasSession;

import com.jakewharton.rxrelay2.Relay;

import app.util.AndroidVersionKt;
import app.util.ClipboardUtilsKt;

public interface MessageMenuHost extends HasNavigator, HasSession {
    void dismissMenu();

    MessageViewModel getMessageViewModel();

    void handleEvent(CommentOptionsAction.EditCommentAction event);

    CompositeDisposable getDisposables();

    Relay<CommentOptionsAction> getActions();

    final class MessageMenuBinder {
        /**
         * Builds the comment URL from the action's event and message ids through the config
         * manager, then hands it to copyUri together with the message id. The menu is dismissed
         * here only when isAtMostS32 is true.
         */
        private static void onCopyLink(MessageMenuHost host, CommentOptionsAction.CopyCommentAction action) {
            Context context = host.getNavigator().requireContext();
            String messageId = action.getMessageId();
            Uri uri = Uri.parse(host.getNavigator().getConfigManager().buildCommentUrl(action.getEventId(), action.getMessageId()));
            ClipboardUtilsKt.copyUri(context, messageId, uri);
            if (AndroidVersionKt.isAtMostS32()) {
                host.dismissMenu();
            }
        }

        /**
         * Nothing is deleted until the user confirms: only the positive button calls
         * deleteMessage, and Cancel has no listener, so it just closes the dialog. The shown
         * dialog is passed to trackDialog.
         */
        private static void onDeleteRequested(MessageMenuHost host, String messageIdToDelete) {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(host.getNavigator().requireContext())
                    .setTitle(host.getNavigator().getString(com.welleno.android.calderstewart.R.string.delete_comment_title))
                    .setMessage(host.getNavigator()
                    .getString(com.welleno.android.calderstewart.R.string.delete_comment_description))
                    .setPositiveButton(host.getNavigator().getString(com.welleno.android.calderstewart.R.string.delete_comment),
                    (dialog, which) -> host.getMessageViewModel().deleteMessage(messageIdToDelete))
                    .setNegativeButton(com.welleno.android.calderstewart.R.string.cancel, null);
            host.getNavigator().trackDialog(builder.show());
        }

        public static void bind(MessageMenuHost host) {
            CompositeDisposable disposables = host.getDisposables();
            // ofType drops every session event that is not a CommentBottomSheetAction.
            Observable sheetRequests = host.getSession().ofType(CommentBottomSheetAction.class);
            disposables.add(sheetRequests.subscribe(o -> {
                CommentBottomSheetAction request = (CommentBottomSheetAction) o;
                CommentOptionsSheet.FACTORY.create(request.getMessage(), request.getEvent(), host.getActions())
                        .show(host.getNavigator().requireFragmentManager(), CommentOptionsSheet.TAG);
            }));
            CompositeDisposable actionDisposables = host.getDisposables();
            Observable actions = host.getActions();
            actionDisposables.add(actions.subscribe(o -> {
                CommentOptionsAction action = (CommentOptionsAction) o;
                // Action types other than these three fall through and are ignored.
                if (action instanceof CommentOptionsAction.EditCommentAction) {
                    host.handleEvent((CommentOptionsAction.EditCommentAction) action);
                } else if (action instanceof CommentOptionsAction.DeleteCommentAction) {
                    onDeleteRequested(host, ((CommentOptionsAction.DeleteCommentAction) action).getMessageId());
                } else if (action instanceof CommentOptionsAction.CopyCommentAction) {
                    onCopyLink(host, (CommentOptionsAction.CopyCommentAction) action);
                }
            }));
        }
    }
}
