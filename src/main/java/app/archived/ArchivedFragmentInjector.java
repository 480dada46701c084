/*
 * Field setters an injector uses to fill ArchivedFragment's two public presenter fields; until
 * both run, the fragment's presenter getters throw.
 */
package app.archived;

public final class ArchivedFragmentInjector {

    public static void setPresenter(ArchivedFragment archivedFragment, ArchivedPresenter archivedPresenter) {
        archivedFragment.presenter = archivedPresenter;
    }

    public static void setConversationActionPresenter(ArchivedFragment archivedFragment, ConversationPresenter conversationPresenter) {
        archivedFragment.conversationActionPresenter = conversationPresenter;
    }
}
