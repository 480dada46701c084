/*
 * Builds one WorkManager request that carries a conversation id and a read time and waits for a
 * network connection. The DependentWorker getters hand out that request, its per-conversation tag
 * and the REPLACE policy, while the static getters read the two values back from the worker's
 * input Data using the same keys.
 */
package com.welleno.android.core.data.work.jobs.conversation;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import java.util.concurrent.TimeUnit;

import app.work2.DependentWorker;
import app.work2.InitialDateHelper;

/**
 * Marks a conversation read at the given time once the network allows; scheduled when marking it
 * read directly failed. A later read of the same conversation replaces a pending one.
 */
public final class MarkConversationReadJob implements DependentWorker {
    private static final String KEY_CONVERSATION_ID = "conversation_id";
    private static final String KEY_READ_TIME = "read_time";

    private final String tag;
    private final OneTimeWorkRequest request;

    public MarkConversationReadJob(String conversationId, String readTime) {
        // The tag holds the conversation id, so REPLACE only swaps pending work for that
        // conversation: for example, "c1" gives "MARK_CONVERSATION_READ_c1".
        this.tag = "MARK_CONVERSATION_READ_" + conversationId;
        // Both keys are added to the Data that buildInitialDateData starts, so the worker receives
        // those values as well.
        Data data = InitialDateHelper.instance.buildInitialDateData()
                .putString(KEY_CONVERSATION_ID, conversationId)
                .putString(KEY_READ_TIME, readTime)
                .build();
        this.request = new OneTimeWorkRequest.Builder(MarkConversationReadWorker.class)
                .addTag(tag)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
    }

    @Override
    public OneTimeWorkRequest getRetryPolicy() {
        return request;
    }

    @Override
    public ExistingWorkPolicy getWorkNotifier() {
        return ExistingWorkPolicy.REPLACE;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Returns null when the input Data lacks this key.
     */
    public static String getConversationId(Data data) {
        return data.getString(KEY_CONVERSATION_ID);
    }

    public static String getReadTime(Data data) {
        return data.getString(KEY_READ_TIME);
    }
}
