/*
 * Presenter contract that adds access to a SyncManager. It has static default helpers that take
 * the presenter explicitly and pass a group id to the manager's member subscribe and unsubscribe
 * calls.
 */
package com.welleno.android.ui.base;

import app.sync.SyncManager;

public interface GroupPresenter<V extends BaseView> extends ViewContainer<V> {

    SyncManager getDataManager();

    final class DefaultImpls {
        /**
         * Does nothing while no view is attached. The same rule applies to forgetGroup, which
         * calls unsubscribeFromMember.
         */
        public static <V extends BaseView> void rememberGroup(GroupPresenter<V> presenter, String groupId) {
            if (presenter.getView() != null) {
                SyncManager dataManager = presenter.getDataManager();
                // The group id is forwarded unchanged as the member id; nothing here tracks
                // subscriptions, so repeated calls are all forwarded.
                dataManager.subscribeToMember(groupId);
            }
        }

        public static <V extends BaseView> void forgetGroup(GroupPresenter<V> presenter, String groupId) {
            if (presenter.getView() != null) {
                SyncManager dataManager = presenter.getDataManager();
                dataManager.unsubscribeFromMember(groupId);
            }
        }
    }
}
