/*
 * Sends a batch of FeedSeen records through WorkManager to IxmeToWorker. The constructor
 * serializes the list to JSON with the shared Gson and stores it under "event_ids". The nested
 * factory's readEvents parses that string back, and IxmeToWorker passes the list to
 * recordFeedSeen.
 */
package com.welleno.android.core.data.work.jobs.feed;

import androidx.work.Data;

import app.sync.GsonProvider;
import app.work2.DependentWorker;
import app.work2.InitialDateHelper;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.welleno.android.core.data.model.remote.feed.FeedSeen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FeedAnalyticsJob implements DependentWorker {
  @Override
  public OneTimeWorkRequest getRetryPolicy() {
    return this.workRequest;
  }

  @Override
  public ExistingWorkPolicy getWorkNotifier() {
    return this.existingWorkPolicy;
  }

  @Override
  public String getTag() {
    return this.tag;
  }

  public FeedAnalyticsJob(List<FeedSeen> events) {
    super();
    // WorkManager's Data has a size limit and build() throws IllegalStateException when the JSON
    // makes it too large, so very long lists fail here.
    Data data = InitialDateHelper.INSTANCE.buildInitialDateData().putString("event_ids", GsonProvider.getGson().toJson(events)).build();
    this.inputData = data;
    // The tag follows the list's hashCode, so equal lists share a tag; an empty list gives
    // "FEED_ANALYTICS_1".
    this.tag = "FEED_ANALYTICS_" + events.hashCode();
    this.existingWorkPolicy = ExistingWorkPolicy.REPLACE;
    Constraints cons = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    this.workRequest = new OneTimeWorkRequest.Builder(IxmeToWorker.class).addTag(this.getTag()).setInputData(this.inputData).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS).setConstraints(cons).build();
  }


  public static final class FeedAnalyticsJobFactory {
    public final List<FeedSeen> readEvents(Data data) {
      List list;
      String json = data.getString("event_ids");
      if(json != null) {
        Gson gson = GsonProvider.getGson();
        // The FeedSeenListType token supplies the generic list type that a plain Class cannot
        // carry.
        Type type = new FeedSeenListType().getType();
        Type rawType;
        // Wildcard-only parameterized types are read with their raw type
        if(type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType)type)) {
          rawType = ((ParameterizedType)type).getRawType();
        } else {
          rawType = GsonBuilderKt.removeTypeWildcards(type);
        }

        // Malformed JSON makes Gson throw JsonSyntaxException from here.
        Object parsed = gson.fromJson(json, rawType);
        list = (List)parsed;
      } else {
        // A missing key gives null, which IxmeToWorker turns into failure.
        list = null;
      }

      return list;
    }

    private FeedAnalyticsJobFactory() {
    }
  }

  private final Data inputData;
  private final String tag;
  private final ExistingWorkPolicy existingWorkPolicy;
  private final OneTimeWorkRequest workRequest;
  public static final FeedAnalyticsJob.FeedAnalyticsJobFactory FACTORY = new FeedAnalyticsJob.FeedAnalyticsJobFactory();
}
