/*
 * Packs an event id and a reaction type into WorkManager input Data and builds a one-time request
 * for ReactionFeedEventWorker that runs only while the network is connected. The constructor
 * builds everything up front, and the getters only hand back the request, tag and REPLACE policy
 * to whoever enqueues it. ReactionFeedEventData reads the same two keys back, so the key strings
 * here and in FACTORY must stay in step.
 */
package com.welleno.android.core.data.work.jobs.feed;

import androidx.work.Data;

import com.welleno.android.core.data.model.entity.feed.ReactionType;

import java.util.concurrent.TimeUnit;

import app.work2.DependentWorker;
import app.work2.InitialDateHelper;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

public final class ReactionFeedEventJob implements DependentWorker
{


    public static final ReactionFeedEventData FACTORY = new ReactionFeedEventData();


    private final Data data;
    private final String tag;
    private final ExistingWorkPolicy policy;
    private final OneTimeWorkRequest workRequest;


    public ReactionFeedEventJob(String eventId, ReactionType reactionType)
    {
        Data builtData = InitialDateHelper.instance.buildInitialDateData()
                .putString("event_id", eventId)
                .putString("reaction_type", reactionType != null ? reactionType.toString() : null)
                .build();
        data = builtData;
        // The tag embeds the event id: event "e42" gives "REACTION_FEED_EVENT_e42", and a null id
        // gives "REACTION_FEED_EVENT_null".
        tag = "REACTION_FEED_EVENT_" + eventId;
        policy = ExistingWorkPolicy.REPLACE;
        // tag must already be assigned here, because addTag reads it through getTag().
        workRequest = new OneTimeWorkRequest.Builder(ReactionFeedEventWorker.class).addTag(getTag())
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
    }


    @Override 
    public OneTimeWorkRequest getRetryPolicy()
    {
        return workRequest;
    }

    @Override 
    public ExistingWorkPolicy getWorkNotifier()
    {
        return policy;
    }

    @Override 
    public String getTag()
    {
        return tag;
    }


    public static final class ReactionFeedEventData
    {


        public final String readEventId(Data data)
        {
            return data.getString("event_id");
        }


        public final ReactionType readReactionType(Data data)
        {
            return ReactionType.Companion.fromValue(data.getString("reaction_type"));
        }


        private ReactionFeedEventData()
        {
        }
    }
}
