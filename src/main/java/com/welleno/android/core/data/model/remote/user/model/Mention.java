package com.welleno.android.core.data.model.remote.user.model;

import mentions.Mentionable;

import app.util.TextUtilsKt;

public interface Mention extends Mentionable {
    boolean isAllMention();

    String getUserPresenceStatus();

    void setUserPresenceStatus(String userPresenceStatus);

    String getInitials();

    void setInitials(String initials);

    String getId();

    void setId(String id);

    String getProfilePhotoId();

    void setProfilePhotoId(String profilePhotoId);

    String description();

    @Override
    Mentionable.MentionDeleteStyle getDeleteStyle();

    @Override
    int getSuggestibleId();

    @Override
    String getSuggestiblePrimaryText();

    @Override
    String getTextForDisplayMode(Mentionable.MentionDisplayMode mode);


    final class DefaultImpls {
        /**
         * Every id that isUserId rejects counts as an all-mention, so only recognised user ids
         * mark a mention of one person.
         */
        public static boolean isAllMention(Mention mention) {
            return !TextUtilsKt.isUserId(mention.getId());
        }
    }
}
