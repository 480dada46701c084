/*
 * Static setters that each write one injected dependency into a ConversationFragment field and do
 * nothing else. The fields must be reachable from this package. Several method names do not match
 * the fields they set, so check the body before relying on a name.
 */
package app.conversation2;

import com.google.gson.Gson;

import accountselect.DefaultAccountPresenter;

import app.download2.DownloadPresenter;

import com.welleno.android.ui.conversation.reply.mention.MentionSearchPresenter;

import contactdetail.DirectoryPresenter;

public final class InboxFragmentInjector {

    /**
     * Writes accountPresenter, not an analytics field.
     */
    public static void injectAnalytics(ConversationFragment conversationFragment, DefaultAccountPresenter accountPresenter) {
        conversationFragment.accountPresenter = accountPresenter;
    }

    /**
     * Writes contactPresenter.
     */
    public static void injectSettings(ConversationFragment conversationFragment, DirectoryPresenter contactPresenter) {
        conversationFragment.contactPresenter = contactPresenter;
    }

    public static void injectAdapter(ConversationFragment conversationFragment, InboxAdapter conversationAdapter) {
        conversationFragment.conversationAdapter = conversationAdapter;
    }

    public static void injectMentions(ConversationFragment conversationFragment, MentionSearchPresenter conversationMentionPresenter) {
        conversationFragment.conversationMentionPresenter = conversationMentionPresenter;
    }

    /**
     * Writes conversationPresenter, a MessagesPresenter.
     */
    public static void injectViewModel(ConversationFragment conversationFragment, MessagesPresenter conversationPresenter) {
        conversationFragment.conversationPresenter = conversationPresenter;
    }

    /**
     * Writes downloadPresenter.
     */
    public static void injectTracker(ConversationFragment conversationFragment, DownloadPresenter tracker) {
        conversationFragment.downloadPresenter = tracker;
    }

    public static void injectGson(ConversationFragment conversationFragment, Gson gson) {
        conversationFragment.gson = gson;
    }
}
