/*
 * Extends BlinkDao over FeedAudience with three abstract operations. Only getAudience returns
 * data: a Flowable that emits lists of FeedAudience for one id.
 */
package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import java.util.List;

import app.feed.model.FeedAudience;

public abstract class FeedAudienceDao extends BlinkDao<FeedAudience> {

  public abstract void markFeedAudienceDirty();

  public abstract void deleteDirtyFor(String feedEventId);

  public abstract Flowable<List<FeedAudience>> getAudience(String id);
}
