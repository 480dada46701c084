/*
 * Callbacks that RecentSearchPresenter uses to push recent contacts, recent query strings and load
 * errors to the screen that shows them.
 */
package com.welleno.android.ui.search.recent;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface RecentSearchView extends BaseView {
    void onError(Throwable th);

    void showRecentContacts(List<InboxItem.Conversation> list);

    void showRecentQueries(List<String> list);
}
