/*
 * Defines a set of named permissions, each a singleton subclass holding one fixed key string.
 * Organisation.hasPermission tests an instance by looking for its key in the organisation's
 * permission list, so the key, not object identity, decides a match. lacksSomePermissions checks
 * eight of the eleven singletons.
 */
package app.organisation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Permission {
  /**
   * Compared by string equality with the entries of Organisation's permission list; changing a key
   * string changes which list entries match it.
   */
  private final String key;

  /**
   * The private constructor is reached by the nested subclasses through the public constructor
   * below, which ignores its marker and only passes the key on.
   */
  private Permission(String key) {
    this.key = key;
  }

  public final String getKey() {
    return key;
  }

  public Permission(final String key, final DefaultConstructorMarker marker) {
    this(key);
  }

  public static final class CanSendFeedEvents extends Permission {
    /**
     * Each subclass has a private constructor, so INSTANCE is its only instance. Permission does
     * not override equals, so comparing two Permission objects is by identity, while Organisation
     * compares keys.
     */
    public static final CanSendFeedEvents INSTANCE = new CanSendFeedEvents();
    private CanSendFeedEvents() {
      super("CAN_SEND_FEED_EVENTS", null);
    }
  }

  public static final class CanLikeFeedEvents extends Permission {
    public static final CanLikeFeedEvents INSTANCE = new CanLikeFeedEvents();
    private CanLikeFeedEvents() {
      super("CAN_LIKE_FEED_EVENTS", null);
    }
  }

  public static final class CanEditFeedEvents extends Permission {
    public static final CanEditFeedEvents INSTANCE = new CanEditFeedEvents();
    private CanEditFeedEvents() {
      super("CAN_EDIT_FEED_EVENTS", null);
    }
  }

  public static final class CanDeleteFeedEvents extends Permission {
    public static final CanDeleteFeedEvents INSTANCE = new CanDeleteFeedEvents();
    private CanDeleteFeedEvents() {
      super("CAN_DELETE_FEED_EVENTS", null);
    }
  }

  public static final class CanSendFeedComments extends Permission {
    public static final CanSendFeedComments INSTANCE = new CanSendFeedComments();
    private CanSendFeedComments() {
      super("CAN_SEND_FEED_COMMENTS", null);
    }
  }

  public static final class CanLikeFeedComments extends Permission {
    public static final CanLikeFeedComments INSTANCE = new CanLikeFeedComments();
    private CanLikeFeedComments() {
      super("CAN_LIKE_FEED_COMMENTS", null);
    }
  }

  public static final class CanEditFeedComments extends Permission {
    public static final CanEditFeedComments INSTANCE = new CanEditFeedComments();
    private CanEditFeedComments() {
      super("CAN_EDIT_FEED_COMMENTS", null);
    }
  }

  public static final class CanDeleteFeedComments extends Permission {
    public static final CanDeleteFeedComments INSTANCE = new CanDeleteFeedComments();
    private CanDeleteFeedComments() {
      super("CAN_DELETE_FEED_COMMENTS", null);
    }
  }

  /**
   * This permission and the two after it are not part of lacksSomePermissions and matter only
   * through direct hasPermission calls.
   */
  public static final class AlwaysShowPostPlanner extends Permission {
    public static final AlwaysShowPostPlanner INSTANCE = new AlwaysShowPostPlanner();
    private AlwaysShowPostPlanner() {
      super("ALWAYS_SHOW_POST_PLANNER", null);
    }
  }

  public static final class CanFeatureFeedEvents extends Permission {
    public static final CanFeatureFeedEvents INSTANCE = new CanFeatureFeedEvents();
    private CanFeatureFeedEvents() {
      super("CAN_FEATURE_FEED_EVENTS", null);
    }
  }

  public static final class CanNotifyUnreadAudience extends Permission {
    public static final CanNotifyUnreadAudience INSTANCE = new CanNotifyUnreadAudience();
    private CanNotifyUnreadAudience() {
      super("CAN_NOTIFY_UNREAD_AUDIENCE", null);
    }
  }
}
