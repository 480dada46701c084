package app.conversation.media;

import message.MessageDataSource;

/**
 * Injects the conversation presenter into {@link MediaAndDocsFragment}.
 *
 */
public final class MediaAndDocsInjector {


    /**
     * Field injection. The presenter field must stay accessible from this package for this
     * assignment.
     */
    public static void injectPresenter(MediaAndDocsFragment fragment, MessageDataSource presenter) {
        fragment.conversationPresenter = presenter;
    }

}
