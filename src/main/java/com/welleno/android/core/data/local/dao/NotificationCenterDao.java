package com.welleno.android.core.data.local.dao;

import app.notification2.NotificationCenter;

import io.reactivex.Flowable;

/**
 * The single notification-centre row (id 0).
 */
public abstract class NotificationCenterDao extends BlinkDao<NotificationCenter> {
    public abstract Flowable<NotificationCenter> getNotificationCenter();
}
