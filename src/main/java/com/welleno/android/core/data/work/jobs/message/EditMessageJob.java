/*
 * Queues a message edit by serializing the EditedMessage to JSON with GsonProvider's Gson and
 * storing it in WorkManager Data under "EDIT_MESSAGE". createJob builds that Data and the tag, and
 * the constructor turns them into a network-constrained request for EditMessageWorker.
 * getEditedMessage parses the JSON back, so both sides must use the same key and Gson mapping.
 */
package com.welleno.android.core.data.work.jobs.message;

import androidx.work.Data;

import com.google.gson.Gson;
import com.welleno.android.core.data.model.remote.message.EditedMessage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import message.MessageIdHelper;
import app.sync.GsonProvider;
import app.work2.DependentWorker;
import app.work2.InitialDateHelper;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import com.github.salomonbrys.kotson.GsonBuilderKt;

public final class EditMessageJob implements DependentWorker
{


    public static final EditMessageData FACTORY = new EditMessageData();

    /** The factory's createJob, for callers that reach it through the class. */
    public static EditMessageJob create(EditedMessage editMessage) {
        return FACTORY.createJob(editMessage);
    }


    private final String tag;
    private final Data data;
    private final ExistingWorkPolicy policy;
    private final OneTimeWorkRequest workRequest;


    /**
     * Takes the tag and Data ready-made; createJob is the path in this code that fills them in.
     */
    public EditMessageJob(String tag, Data data)
    {
        this.tag = tag;
        this.data = data;
        policy = ExistingWorkPolicy.REPLACE;
        OneTimeWorkRequest di = new OneTimeWorkRequest.Builder(EditMessageWorker.class).addTag(getTag())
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

    @Override public ExistingWorkPolicy getWorkNotifier()
    {
        return policy;
    }

    @Override public String getTag()
    {
        return tag;
    }


    public static final class EditMessageData
    {


        public final EditMessageJob createJob(EditedMessage editMessage)
        {
            // The tag is MessageIdHelper's id built from the edited message's id, not a fixed
            // prefix plus the id as in the other jobs.
            String messageId = MessageIdHelper.generateMessageId$default(MessageIdHelper.instance, editMessage.getId(), null, 2, null);
            Data builtData = InitialDateHelper.instance.buildInitialDateData()
                    .putString("EDIT_MESSAGE", GsonProvider.get().toJson(editMessage))
                    .build();
            return new EditMessageJob(messageId, builtData);
        }


        public final EditedMessage getEditedMessage(Data data)
        {
            EditedMessage editedMessage;

            String json = data.getString("EDIT_MESSAGE");
            if (json != null) {
                Gson gson = GsonProvider.get();
                // EditedMessageTypeToken yields the plain class EditedMessage, not a
                // ParameterizedType, so the else branch is the one taken for this token.
                Type type = new EditedMessageTypeToken().getType();
                // Wildcard-only generic types are read through their raw type.
                Type rawType;
                if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                // Malformed JSON makes fromJson throw JsonSyntaxException instead of returning
                // null.
                Object result = gson.fromJson(json, rawType);
                editedMessage = (EditedMessage) result;
            } else {
                editedMessage = null;
            }
            return editedMessage;
        }


        private EditMessageData()
        {
        }
    }
}
