/*
 * Keeps translation state per message and hash; each markAs* helper runs a keyed UPDATE and checks
 * whether it changed zero rows. When it did, the helper inserts a new entity whose two flags match
 * what the update would have set. The update and the insert are two separate calls.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import io.reactivex.Flowable;

import java.util.List;

import translation.MessageTranslationMetaEntity;

/**
 * Translation state of messages, one row per message id and text hash. The markAs* writes update
 * the row when it exists and insert a new one otherwise.
 */
public abstract class MessageTranslationMetaDao extends BlinkDao<MessageTranslationMetaEntity> {

    public abstract int deleteAll();

    public abstract int deleteById(String id);

    /**
     * Clears the loading flag on every row, for all messages and hashes at once.
     */
    public abstract int markAsNotLoading();

    /**
     * Only the loading flag is cleared on an existing row, and hasError keeps its value; a missing
     * row is created with both flags false.
     */
    public final void markAsNotLoading(String id, String hash) {
        if (markFailedLoading(id, hash) == 0) {
            insert(MessageTranslationMetaEntity.Companion.create(id, hash, false, false));
        }
    }

    public abstract int markFailedLoading(String id, String hash);

    /**
     * Starting a load on a missing row creates it with loading set and no error.
     */
    public final void markAsIsLoading(String id, String hash) {
        if (markLoading(id, hash) == 0) {
            insert(MessageTranslationMetaEntity.Companion.create(id, hash, true, false));
        }
    }

    public abstract int markLoading(String id, String hash);

    /**
     * An error on a missing row creates it with the error set and loading cleared.
     */
    public final void markAsHasError(String id, String hash) {
        if (markError(id, hash) == 0) {
            insert(MessageTranslationMetaEntity.Companion.create(id, hash, false, true));
        }
    }

    public abstract int markError(String id, String hash);

    public abstract boolean hasTranslationBlocking(String id, String hash);

    public abstract Flowable<TranslationMetaResponse> getMessageTranslation(String id, String hash);

    public abstract Flowable<List<TranslationMetaResponse>> getMessageTranslations(String id);
}
