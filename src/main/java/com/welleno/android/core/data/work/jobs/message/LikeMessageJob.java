/*
 * Queues a like or unlike of one message. The constructor writes the message id and the isLike
 * flag to WorkManager Data and builds a network-constrained one-time request for
 * LikeMessageWorker. LikeMessageData reads both values back under the same keys.
 */
package com.welleno.android.core.data.work.jobs.message;

import androidx.work.Data;

import java.util.concurrent.TimeUnit;

import app.work2.DependentWorker;
import app.work2.InitialDateHelper;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

public final class LikeMessageJob implements DependentWorker
{


    public static final LikeMessageData FACTORY = new LikeMessageData();


    private final Data data;
    private final String tag;
    private final ExistingWorkPolicy policy;
    private final OneTimeWorkRequest workRequest;


    public LikeMessageJob(String messageId, boolean isLike)
    {
        Data builtData = InitialDateHelper.instance.buildInitialDateData()
                .putString("message_id", messageId)
                .putBoolean("is_like", isLike)
                .build();
        data = builtData;
        // The tag depends only on the message id, not on isLike, so a like and a later unlike of
        // message "m1" both carry "LIKE_MESSAGE_m1" and cannot be told apart by tag.
        tag = "LIKE_MESSAGE_" + messageId;
        policy = ExistingWorkPolicy.REPLACE;
        workRequest = new OneTimeWorkRequest.Builder(LikeMessageWorker.class).addTag(getTag())
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
    }


    @Override public OneTimeWorkRequest getRetryPolicy()
    {
        return workRequest;
    }

    @Override public ExistingWorkPolicy getWorkNotifier()
    {
        return policy;
    }

    @Override public String getTag()
    {
        return tag;
    }


    public static final class LikeMessageData
    {


        public final boolean isLike(Data data)
        {
            // A missing "is_like" key reads as false, so Data without it is treated as an unlike.
            return data.getBoolean("is_like", false);
        }


        public final String getMessageId(Data data)
        {
            return data.getString("message_id");
        }


        private LikeMessageData()
        {
        }
    }
}
