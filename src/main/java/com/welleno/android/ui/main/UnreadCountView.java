package com.welleno.android.ui.main;

import com.welleno.android.ui.base.BaseView;

/** Shows the number of unread chats (the inbox tab's badge). */
public interface UnreadCountView extends BaseView {
    void setUnreadCount(int unreadCount);

    void onError(Throwable e);
}
