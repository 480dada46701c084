package com.welleno.android.core.data.model.remote.user.model;

import com.linkedin.android.spyglass.mentions.Mentionable;

import app.util.TextUtilsKt;

/**
 * The shared bodies of the default methods of Mention.
 */
public final class MentionDefaults {
    private MentionDefaults() {
    }

        /**
         * Every id that isUserId rejects counts as an all-mention, so only recognised user ids
         * mark a mention of one person.
         */
        public static boolean isAllMention(Mention mention) {
            return !TextUtilsKt.isUserId(mention.getId());
        }
}
