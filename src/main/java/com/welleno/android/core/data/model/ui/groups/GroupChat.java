package com.welleno.android.core.data.model.ui.groups;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * getType() should return one of the constants below, and the is* helpers compare against them.
 * The value 3 is unassigned.
 */
public interface GroupChat {
    int GROUP_HEADER = 1;
    int CHAT = 2;
    int EMPTY = 4;
    int LOADING = 5;

    // Qualified so that it reads the nested class's shared instance
    GroupChat.Companion Companion = GroupChat.Companion.$$INSTANCE;

    @NotNull
    String getId();

    void setId(@NotNull String id);

    @NotNull
    String getDisplayName();

    void setDisplayName(@NotNull String displayName);

    @Nullable
    String getProfilePhotoId();

    void setProfilePhotoId(@Nullable String profilePhotoId);

    int getType();

    boolean isGroup();

    boolean isChat();

    boolean isLoading();

    boolean isEmpty();

    public static final class Companion {
        /**
         * These must stay equal to the interface constants above.
         */
        public static final int GROUP_HEADER = 1;
        public static final int CHAT = 2;
        public static final int EMPTY = 4;
        public static final int LOADING = 5;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    public static final class DefaultImpls {

        /**
         * These literals mirror GROUP_HEADER, CHAT, LOADING and EMPTY. Changing a constant without
         * changing its literal breaks these checks.
         */
        public static boolean isGroup(@NotNull GroupChat groupChat) {
            return groupChat.getType() == 1;
        }

        public static boolean isChat(@NotNull GroupChat groupChat) {
            return groupChat.getType() == 2;
        }

        public static boolean isLoading(@NotNull GroupChat groupChat) {
            return groupChat.getType() == 5;
        }

        public static boolean isEmpty(@NotNull GroupChat groupChat) {
            return groupChat.getType() == 4;
        }

    }
}
