/*
 * View contract that adds setLoading to the account and base views. AliasSelector uses it to show
 * or hide itself.
 */
package com.welleno.android.ui.feed.eventdetail.aliasselector;

import accountselect.AccountView;

import com.welleno.android.ui.base.BaseView;

public interface AliasSelectorView extends AccountView, BaseView {
    void setLoading(boolean z);
}
