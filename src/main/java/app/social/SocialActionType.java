/*
 * Maps each kind of social action to a fixed integer code and back. The companion's from delegates
 * to fromValue, which tests FeedPost, Message and PostReaction in turn and otherwise answers
 * CommentLike.
 */
package app.social;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SocialActionType {
    FeedPost(0),
    PostReaction(1),
    Message(2),
    CommentLike(3);
    
    public static final Companion Companion = new Companion(null);
    private final int value;

    private SocialActionType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public final SocialActionType from(int value) {
            return fromValue(value);
        }

        private Companion() {
        }

        /**
         * Takes a marker argument that it ignores, so the static field can build the companion by
         * passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown values fall back to CommentLike.
        public final SocialActionType fromValue(int value) {
            // Code 3 and any code outside 0..3, such as -1 or 7, all reach the final CommentLike
            // return, so the reverse mapping is not one-to-one.
            SocialActionType socialActionType = SocialActionType.FeedPost;
            if (value != socialActionType.getValue()) {
                socialActionType = SocialActionType.Message;
                if (value != socialActionType.getValue()) {
                    socialActionType = SocialActionType.PostReaction;
                    if (value != socialActionType.getValue()) {
                        return SocialActionType.CommentLike;
                    }
                }
            }
            return socialActionType;
        }
    }
}
