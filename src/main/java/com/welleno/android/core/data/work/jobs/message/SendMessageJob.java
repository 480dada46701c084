/*
 * Packages a text message send as a WorkManager request that runs SendMessageWorker once a
 * connected network is present. The factory serializes the whole NewMessage to JSON under
 * NEW_MESSAGE, next to the conversation id and the comment flag. Its getters read those keys back
 * inside the worker. The tag is built from the message's own id and the conversation id.
 */
package com.welleno.android.core.data.work.jobs.message;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import message.MessageIdHelper;
import app.sync.GsonProvider;
import app.work2.DependentWorker;
import app.work2.InitialDateHelper;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.welleno.android.core.data.model.remote.message.NewMessage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendMessageJob implements DependentWorker {
    
    /**
     * This is the only instance of the factory, whose constructor is private.
     */
    public static final SendMessageJobFactory Companion = new SendMessageJobFactory();

    /** The factory's create, for callers that reach it through the class. */
    public static SendMessageJob create(final String conversationId, final NewMessage messageToSend, final boolean isComment) {
        return Companion.create(conversationId, messageToSend, isComment);
    }

    @NotNull
    private final String tag;

    @NotNull
    private final Data data;

    @NotNull
    private final ExistingWorkPolicy policy;

    @NotNull
    private final OneTimeWorkRequest request;

    public SendMessageJob(@NotNull final String tag, @NotNull final Data data) {
        this.tag = tag;
        this.data = data;
        // REPLACE reaches callers through getWorkNotifier. Under unique enqueueing it replaces
        // pending work of the same name.
        this.policy = ExistingWorkPolicy.REPLACE;
        // The request is built once, from the tag and data. Exponential backoff from a one-second
        // base applies only when the worker returns retry.
        this.request = new OneTimeWorkRequest.Builder(SendMessageWorker.class).addTag(this.getTag()).setInputData(this.data).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
    }

    @Override
    @NotNull
    public OneTimeWorkRequest getRetryPolicy() {
        return this.request;
    }

    @Override
    @NotNull
    public ExistingWorkPolicy getWorkNotifier() {
        return policy;
    }

    @Override
    @NotNull
    public String getTag() {
        return this.tag;
    }

    public static final class SendMessageJobFactory {

        private SendMessageJobFactory() {
        }

        @NotNull
        public SendMessageJob create(@NotNull final String conversationId, @NotNull final NewMessage messageToSend, final boolean isComment) {
            // The whole NewMessage is stored as one JSON string, so getNewMessage restores every
            // field that Gson serialized. Entries go onto the builder that InitialDateHelper
            // returns.
            final SendMessageJob sendMessageJob = new SendMessageJob(MessageIdHelper.instance.createTag(messageToSend.getId(), conversationId),
                    InitialDateHelper.instance.buildInitialDateData()
                            .putString("NEW_MESSAGE", GsonProvider.getGson().toJson(messageToSend))
                            .putString("CONVERSATION_ID", conversationId)
                            .putBoolean("IS_COMMENT", isComment)
                            .build());
            return sendMessageJob;
        }

        @Nullable
        public String getConversationId(@NotNull final Data data) {
            return data.getString("CONVERSATION_ID");
        }

        /**
         * A missing IS_COMMENT key reads as false.
         */
        public boolean isComment(@NotNull final Data data) {
            return data.getBoolean("IS_COMMENT", false);
        }

        /**
         * Returns null when NEW_MESSAGE is absent. Otherwise Gson parses the JSON and throws on
         * malformed input.
         */
        @Nullable
        public NewMessage getNewMessage(@NotNull final Data data) {
            NewMessage newMessage = null;
            final String json = data.getString("NEW_MESSAGE");
            if (json != null) {
                Gson gson = GsonProvider.getGson();
                Type type = new NewMessageTypeToken().getType();
                // Wildcard parameterized types are read with their raw type
                Type rawType;
                // NewMessage is a plain class, so this test fails and the type passes through
                // removeTypeWildcards before parsing.
                if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                newMessage = gson.fromJson(json, rawType);
            }
            return newMessage;
        }

    }

}
