/*
 * Static setters that fill the fragment's public injected fields: both presenters, the list
 * adapter and the client-action handler. The presenter setters must run before onViewCreated,
 * which attaches both presenters at once.
 */
package app.notifications;

import accountselect.DefaultAccountPresenter;

import app.clientaction.ClientActionHandler;

import notification.list.NotificationListAdapter;

public final class NotificationFragmentBinder {
    public static void setPresenter(NotificationFragment fragment, NotificationPresenter notificationPresenter) {
        fragment.presenter = notificationPresenter;
    }

    public static void setAccountPresenter(NotificationFragment fragment, DefaultAccountPresenter accountPresenter) {
        fragment.accountPresenter = accountPresenter;
    }

    public static void setAdapter(NotificationFragment fragment, NotificationListAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void setClientActionService(NotificationFragment fragment, ClientActionHandler clientActionService) {
        fragment.clientActionService = clientActionService;
    }
}
