package com.welleno.android.core.data.model.ui.base.action;

/**
 * Posted on the event bus when stored data of one kind was replaced, so that screens showing it load
 * it again. Each kind is its own class: screens subscribe by the runtime class of the value.
 */
public abstract class InvalidateActions {
    public static final InvalidateActions Users = new UsersInvalidated();
    public static final InvalidateActions Folders = new FoldersInvalidated();
    public static final InvalidateActions FeedEvents = new FeedEventsInvalidated();
    public static final InvalidateActions Groups = new GroupsInvalidated();
    public static final InvalidateActions Conversations = new ConversationsInvalidated();

    private InvalidateActions() {
    }

    public static final class UsersInvalidated extends InvalidateActions {
    }

    public static final class FoldersInvalidated extends InvalidateActions {
    }

    public static final class FeedEventsInvalidated extends InvalidateActions {
    }

    public static final class GroupsInvalidated extends InvalidateActions {
    }

    public static final class ConversationsInvalidated extends InvalidateActions {
    }
}
