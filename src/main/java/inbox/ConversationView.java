/*
 * Contract for a screen that shows one inbox conversation, plus a helper that builds its toolbar
 * menu and handles the menu's actions. addConversationMenu registers a MenuProvider that picks
 * titles and icons from the conversation passed in at registration. Item clicks read the view's
 * current conversation through getConversation, call the presenter and then dismiss.
 * clearSelection posts NoOpEvent on the event bus and then clears the stored conversation.
 */
package inbox;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;

import app.archived.ConversationPresenter;
import app.branding.BrandingStyler;
import app.sync.EventBus;
import app.systemui.ContextHost;
import app.tint.DrawableExtensionsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public interface ConversationView extends ContextHost {
    ConversationPresenter getConversationPresenter();

    InboxItem.Conversation getConversation();

    void setConversation(InboxItem.Conversation conversation);

    EventBus getRxEventBus();

    /**
     * Supplies the secondary color used to tint the menu icons.
     */
    BrandingStyler getSessionState();

    void dismiss();

    public final static class ConversationViewHelper {
        /**
         * Passes null to setConversation, so implementations must accept null.
         */
        public static void clearSelection(ConversationView conversationView) {
            conversationView.getRxEventBus().post(NoOpEvent.instance);
            conversationView.setConversation(null);
        }

        /**
         * Each call adds another provider to the toolbar.
         */
        public static void addConversationMenu(final ConversationView conversationView, Toolbar toolbar, final InboxItem.Conversation conversation) {
            Intrinsics.checkNotNullParameter(toolbar, "toolbar");
            Intrinsics.checkNotNullParameter(conversation, "conversation");
            toolbar.addMenuProvider(new MenuProvider() {
                @Override
                public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                    Pair readPair;
                    Pair archivePair;
                    Intrinsics.checkNotNullParameter(menu, "menu");
                    Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
                    // The titles and icons reflect the conversation captured at registration, even
                    // if getConversation later returns a different object.
                    InboxItem.Conversation current = conversation;
                    ConversationView view = conversationView;
                    // Clearing first keeps items from piling up when the menu is created again.
                    menu.clear();
                    // Comparing with Boolean.TRUE treats a null isRead as unread, so the mark read
                    // title and icon are shown.
                    if (Intrinsics.areEqual(current.isRead(), Boolean.TRUE)) {
                        readPair = new Pair(Integer.valueOf(R.string.mark_unread), Integer.valueOf(R.drawable.ic_conversation_unread));
                    } else {
                        readPair = new Pair(Integer.valueOf(R.string.mark_read), Integer.valueOf(R.drawable.ic_conversation_read));
                    }
                    int readTitle = ((Number) readPair.component1()).intValue();
                    int readIcon = ((Number) readPair.component2()).intValue();
                    // A null archived flag likewise counts as not archived and offers archive.
                    if (Intrinsics.areEqual(current.getArchived(), Boolean.TRUE)) {
                        archivePair = new Pair(Integer.valueOf(R.string.unarchive), Integer.valueOf(R.drawable.ic_unarchive_filled));
                    } else {
                        archivePair = new Pair(Integer.valueOf(R.string.archive), Integer.valueOf(R.drawable.ic_archive_filled));
                    }
                    int archiveTitle = ((Number) archivePair.component1()).intValue();
                    int archiveIcon = ((Number) archivePair.component2()).intValue();
                    // Order 2 against archive's order 1 puts archive first. The value 2 is
                    // MenuItem.SHOW_AS_ACTION_ALWAYS, so both items always sit in the bar.
                    MenuItem readItem = menu.add(0, R.id.action_mark_read, 2, readTitle);
                    readItem.setShowAsAction(2);
                    // Both icons are tinted with the branding's secondary color, using the context
                    // from getContext2.
                    readItem.setIcon(DrawableExtensionsKt.getTintedDrawable(view.getContext2(), readIcon, Integer.valueOf(view.getSessionState().getSecondaryColor())));
                    MenuItem archiveItem = menu.add(0, R.id.action_archive, 1, archiveTitle);
                    archiveItem.setShowAsAction(2);
                    archiveItem.setIcon(DrawableExtensionsKt.getTintedDrawable(view.getContext2(), archiveIcon, Integer.valueOf(view.getSessionState().getSecondaryColor())));
                }

                @Override
                public boolean onMenuItemSelected(MenuItem menuItem) {
                    Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                    switch (menuItem.getItemId()) {
                        case R.id.action_archive :
                            // Reads the current conversation rather than the captured one; when it
                            // is null the presenter is skipped, but dismiss still runs.
                            InboxItem.Conversation conversation = conversationView.getConversation();
                            if (conversation != null) {
                                // The flag is true only when archived is exactly FALSE. For
                                // example, archived TRUE sends false, and a null archived flag
                                // also sends false.
                                conversationView.getConversationPresenter().setConversationArchived(conversation.getId(), Intrinsics.areEqual(conversation.getArchived(), Boolean.FALSE));
                            }
                            conversationView.dismiss();
                            return true;
                        case R.id.action_mark_read :
                            InboxItem.Conversation selected = conversationView.getConversation();
                            if (selected != null) {
                                ConversationView view = conversationView;
                                // Null counts as unread here, matching the title choice above, so
                                // it leads to the unsubscribeFromConversation branch.
                                if (Intrinsics.areEqual(selected.isRead(), Boolean.TRUE)) {
                                    view.getConversationPresenter().markConversationUnread(selected.getId());
                                } else {
                                    view.getConversationPresenter().unsubscribeFromConversation(selected.getId());
                                }
                            }
                            conversationView.dismiss();
                            return true;
                        default:
                            // Returning false leaves item ids this provider does not own to other
                            // handlers.
                            return false;
                    }
                }

                @Override
                public void onPrepareMenu(Menu menu) {
                    // Both remaining callbacks defer to the MenuProvider defaults.
                    MenuProvider.super.onPrepareMenu(menu);
                }

                @Override
                public void onMenuClosed(Menu menu) {
                    MenuProvider.super.onMenuClosed(menu);
                }
            });
        }
    }
}
