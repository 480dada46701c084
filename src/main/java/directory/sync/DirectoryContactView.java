/*
 * Shared behaviour for contact-list screens that can send connection requests, kept in
 * DefaultImpls as static bodies that take the implementing view as $this. bindContactEvents
 * subscribes to the adapter's action relay and routes each DirectoryAction. A connected contact
 * with a direct chat id gets its conversation posted to the session, any other contact gets a
 * connection request through the presenter, and profile actions post navigation actions. The
 * subscription goes into the view's CompositeDisposable, so clearing that composite stops the
 * routing.
 */
package directory.sync;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import account.edit.NoOpNavigationAction;
import app.directory.actions.DirectoryAction;
import app.connectionrequest.ConnectionRequestPresenter;
import app.connectionrequest.ConnectionRequestView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.Logger;
import app.navigation.ContactDetailAction;
import app.navigation.ConversationAction;
import app.di.providers.HasSession;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public interface DirectoryContactView<V extends ConnectionRequestView> extends ConnectionRequestView, HasSession {
    DirectoryAdapter getAdapter();

    View getContainer();

    CompositeDisposable getDisposables();

    ConnectionRequestPresenter<V> getPresenter();

    public static final class DefaultImpls {

        /**
         * Adapter between the subscribe lambda and the Kotlin Function1; the result of invoke is
         * dropped.
         */
        private static void invokeCallback(Function1 callback, Object value) {
            Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(value);
        }

        /**
         * The throwable only passes the null check and is neither logged nor shown; the snackbar
         * uses duration -1, Snackbar.LENGTH_SHORT, anchored to the container.
         */
        public static <V extends ConnectionRequestView> void showAddContactError(DirectoryContactView<V> $this, Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            Logger.AppLog.error("Failed to add contact");
            Snackbar.make($this.getContainer(), $this.getContainer().getContext().getString(com.welleno.android.calderstewart.R.string.unable_to_add_contact), -1).show();
        }

        /**
         * Does nothing when the contact has no direct chat id, so no conversation is opened and no
         * request is sent.
         */
        public static <V extends ConnectionRequestView> void openDirectChat(DirectoryContactView<V> $this, DirectoryItem.ContactItem contactItem) {
            Intrinsics.checkNotNullParameter(contactItem, "user");
            String directChatId = contactItem.getDirectChatId();
            if (directChatId != null) {
                $this.getSession().post(ConversationAction.factory.createForConversation(directChatId));
            }
        }

        public static <V extends ConnectionRequestView> void bindContactEvents(DirectoryContactView<V> $this) {
            CompositeDisposable disposables = $this.getDisposables();
            // Because this is a PublishRelay, actions emitted before this subscription are not
            // replayed to it.
            Observable observable = $this.getAdapter().getActionRelay();
            // Opens the chat of a connected contact, otherwise asks to connect; profile actions navigate
            final class ActionCallback extends Lambda implements Function1 {
                /**
                 * Any action that is not one of the three handled types is ignored.
                 */
                public final void handle(DirectoryAction action) {
                    if (action instanceof DirectoryAction.OpenChat) {
                        DirectoryAction.OpenChat contactClicked = (DirectoryAction.OpenChat) action;
                        // Both conditions are needed to open a chat; a connected contact without a
                        // chat id also falls through to a connection request.
                        if (contactClicked.getContact().isConnected() && contactClicked.getContact().getDirectChatId() != null) {
                            String directChatId = contactClicked.getContact().getDirectChatId();
                            if (directChatId != null) {
                                $this.getSession().post(ConversationAction.factory.createForConversation(directChatId));
                            }
                        } else {
                            $this.getPresenter().sendConnectionRequest(contactClicked.getContact().getId());
                        }
                    } else if (action instanceof DirectoryAction.OpenProfile) {
                        // The 4 with the trailing null lets ContactDetailAction's third argument
                        // take its default, the same mask scheme FeedItem's constructors use.
                        $this.getSession().post(new ContactDetailAction(ContactDetailAction.ContactSource.CONTACTS, ((DirectoryAction.OpenProfile) action).getUserId(), null, 4, null));
                    } else if (action instanceof DirectoryAction.EditProfile) {
                        // Tapping your own entry posts the action that opens the profile
                        // editor.
                        $this.getSession().post(new NoOpNavigationAction());
                    }
                }

                ActionCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    handle((DirectoryAction) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 callback = new ActionCallback();
            disposables.add(observable.subscribe(o -> invokeCallback(callback, o)));
        }
    }
}
