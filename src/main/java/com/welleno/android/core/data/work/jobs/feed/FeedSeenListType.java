/*
 * TypeToken subclass that keeps List<? extends FeedSeen> at runtime so Gson can parse the list.
 */
package com.welleno.android.core.data.work.jobs.feed;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.feed.FeedSeen;

import java.util.List;

public final class FeedSeenListType extends TypeToken<List<? extends FeedSeen>> {
  FeedSeenListType() {
  }
}
