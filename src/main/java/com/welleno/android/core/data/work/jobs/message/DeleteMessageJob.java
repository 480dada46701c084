/*
 * Turns a message id into WorkManager input Data and a one-time, network-constrained request for
 * DeleteMessageWorker. The constructor builds the request once and exposes it through the
 * DependentWorker getters. DeleteMessageData reads the id back on the worker side under the same
 * "message_id" key.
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

public final class DeleteMessageJob implements DependentWorker
{


    public static final DeleteMessageData FACTORY = new DeleteMessageData();

    
    private final Data data;
    private final String tag;
    private final ExistingWorkPolicy policy;
    private final OneTimeWorkRequest workRequest;


    public DeleteMessageJob(String messageId)
    {
        Data builtData = InitialDateHelper.instance.buildInitialDateData()
                .putString("message_id", messageId)
                .build();
        data = builtData;
        // There is one tag per message id, so every deletion request for message "m1" carries
        // "DELETE_MESSAGE_m1" and can be looked up or cancelled by that tag.
        tag = "DELETE_MESSAGE_" + messageId;
        policy = ExistingWorkPolicy.REPLACE;
        OneTimeWorkRequest di = new OneTimeWorkRequest.Builder(DeleteMessageWorker.class).addTag(getTag())
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        workRequest = di;
    }


    @Override public OneTimeWorkRequest getRetryPolicy()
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


    public static final class DeleteMessageData
    {


        public final String getMessageId(Data data)
        {
            return data.getString("message_id");
        }


        private DeleteMessageData()
        {
        }
    }
}
