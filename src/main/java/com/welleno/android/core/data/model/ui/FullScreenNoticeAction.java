/*
 * Models a command to show or hide a full-screen notice. Hide is one shared instance, while Show
 * carries a NoticeType, and that type decides whether the user may dismiss the notice.
 */
package com.welleno.android.core.data.model.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FullScreenNoticeAction {
    private FullScreenNoticeAction() {
    }

    public FullScreenNoticeAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Hide extends FullScreenNoticeAction {
        public static final Hide INSTANCE = new Hide();

        private Hide() {
            super(null);
        }
    }

    public static final class Show extends FullScreenNoticeAction {
        private final NoticeType type;

        public final NoticeType getType() {
            return this.type;
        }

        public Show(NoticeType noticeType) {
            super(null);
            // A null type throws here, so every Show holds a non-null type.
            Intrinsics.checkNotNullParameter(noticeType, "type");
            this.type = noticeType;
        }
    }

    public enum NoticeType {
        Planned,
        Outage,
        ClientDeprecated;

        public final boolean isDismissible() {
            // Only ClientDeprecated returns false, so Planned and Outage notices can be dismissed.
            return this != ClientDeprecated;
        }
    }
}
