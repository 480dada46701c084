/*
 * Declares storage for the feed read state: a live stream of it and an insert.
 */
package com.welleno.android.core.data.local.dao;

import app.feed.model.FeedReadState;

import io.reactivex.Flowable;

public abstract class FeedDao {
    public abstract Flowable<FeedReadState> getFeed();

    public abstract void insert(FeedReadState feed);
}
