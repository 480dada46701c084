/*
 * Declares storage for per-event analytics: insert a record, or stream the record for one event
 * id.
 */
package com.welleno.android.core.data.local.dao;

import app.feed.model.FeedEventAnalytics;

import io.reactivex.Flowable;

public abstract class FeedEventAnalyticsDao {

    public abstract void insert(FeedEventAnalytics analyticsEntity);

    public abstract Flowable<FeedEventAnalytics> getAnalytics(String eventId);
}
