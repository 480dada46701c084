/*
 * Packages a GIF message send as a WorkManager request that runs SendGifMessageWorker once a
 * connected network is present. The nested factory writes the conversation id, message id, GIF id,
 * serialized GIF data, parent id, alias id and comment flag into input Data under fixed string
 * keys. Its getters read those same keys back on the worker side. The job object holds only the
 * tag, the data, the replace policy and the prebuilt request. Changing a key string in create
 * without changing its getter breaks the round trip.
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
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendGifMessageJob implements DependentWorker {

    /**
     * This is the only instance of the factory, because the factory's constructor is private.
     */
    public static final SendGifMessageJobFactory Companion = new SendGifMessageJobFactory();

    /** The factory's create, for callers that reach it through the class. */
    public static SendGifMessageJob create(@NotNull final String conversationId, @NotNull final String gifId, @NotNull final String messageId, @NotNull final String message, @NotNull final PhotoAdditionalData gif, @Nullable final String parentMessageId, @Nullable final String aliasId, final boolean isComment) {
        return Companion.create(conversationId, gifId, messageId, message, gif, parentMessageId, aliasId, isComment);
    }

    /**
     * The tag comes from MessageIdHelper for this message and conversation, and the same tag is
     * attached to the request.
     */
    @NotNull
    private final String tag;

    @NotNull
    private final Data data;

    @NotNull
    private final ExistingWorkPolicy policy;

    @NotNull
    private final OneTimeWorkRequest request;

    public SendGifMessageJob(@NotNull final String tag, @NotNull final Data data) {
        this.tag = tag;
        this.data = data;
        // REPLACE reaches callers through getWorkNotifier. When work is enqueued as unique work,
        // WorkManager cancels pending work of the same name and keeps this one.
        this.policy = ExistingWorkPolicy.REPLACE;
        // The request is built once, from the tag and data. Exponential backoff from a one-second
        // base applies only when the worker asks for a retry. The network constraint holds the
        // work until a connection exists.
        this.request = new OneTimeWorkRequest.Builder(SendGifMessageWorker.class).addTag(this.getTag()).setInputData(this.data).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
    }

    @Override
    @NotNull
    public OneTimeWorkRequest getRetryPolicy() {
        // Returns the same request object built in the constructor on every call.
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

    public static final class SendGifMessageJobFactory {

        private SendGifMessageJobFactory() {
        }

        @Nullable
        public String getAliasId(@NotNull final Data data) {
            return data.getString("ALIAS_ID");
        }

        @NotNull
        public SendGifMessageJob create(@NotNull final String conversationId, @NotNull final String gifId, @NotNull final String messageId, @NotNull final String message, @NotNull final PhotoAdditionalData gif, @Nullable final String parentMessageId, @Nullable final String aliasId, final boolean isComment) {
            // Entries are added to the builder that InitialDateHelper returns, so whatever that
            // builder already holds travels with them. A null parentMessageId or aliasId is stored
            // as null and reads back as null. Data.build throws IllegalStateException when the
            // serialized Data exceeds WorkManager's size limit.
            return new SendGifMessageJob(MessageIdHelper.instance.createTag(messageId, conversationId),
                    InitialDateHelper.instance.buildInitialDateData()
                            .putString("GIF_DATA", GsonProvider.getGson().toJson(gif))
                            .putString("GIF_ID", gifId)
                            .putString("MESSAGE_ID", messageId)
                            .putString("MESSAGE", message)
                            .putString("CONVERSATION_ID", conversationId)
                            .putString("PARENT_MESSAGE_ID", parentMessageId)
                            .putString("ALIAS_ID", aliasId)
                            .putBoolean("IS_COMMENT", isComment)
                            .build());
        }

        @Nullable
        public String getConversationId(@NotNull final Data data) {
            return data.getString("CONVERSATION_ID");
        }

        @Nullable
        public String getMessageId(@NotNull final Data data) {
            return data.getString("MESSAGE_ID");
        }

        @Nullable
        public String getMessage(@NotNull final Data data) {
            return data.getString("MESSAGE");
        }

        /**
         * Returns null when GIF_DATA is absent. Otherwise Gson parses the stored JSON, and
         * malformed JSON makes fromJson throw.
         */
        @Nullable
        public PhotoAdditionalData getGifData(@NotNull final Data data) {
            PhotoAdditionalData gifData;
            final String json = data.getString("GIF_DATA");
            if (json != null) {
                Gson gson = GsonProvider.getGson();
                Type type = new GifDataTypeToken().getType();
                // Wildcard parameterized types are read with their raw type
                Type rawType;
                // The token's type is the plain class PhotoAdditionalData, not a
                // ParameterizedType, so this test fails and the type goes through
                // removeTypeWildcards.
                if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                gifData = gson.fromJson(json, rawType);
            } else {
                gifData = null;
            }
            return gifData;
        }

        @Nullable
        public String getGifId(@NotNull final Data data) {
            return data.getString("GIF_ID");
        }

        @Nullable
        public String getParentMessageId(@NotNull final Data data) {
            return data.getString("PARENT_MESSAGE_ID");
        }

        /**
         * A missing IS_COMMENT key reads as false.
         */
        public boolean isComment(@NotNull final Data data) {
            return data.getBoolean("IS_COMMENT", false);
        }

    }

}
