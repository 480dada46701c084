/*
 * Type checks behind GroupChat's is* helpers: each one compares getType() with one of GroupChat's
 * constants, 1 GROUP_HEADER, 2 CHAT, 4 EMPTY or 5 LOADING.
 */
package com.welleno.android.core.data.model.ui.groups;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The shared bodies of the default methods of GroupChat.
 */
public final class GroupChatDefaults {
    private GroupChatDefaults() {
    }

        /**
         * A group here means the header type; a type outside the four constants makes every one of
         * these checks false.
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
