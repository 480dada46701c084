/*
 * Tracks a loading flag and an error flag for translations keyed by id and hash. Each markAs…
 * helper first tries its abstract update query. When that query changes no row, it inserts a new
 * entity built by the companion factory with the matching flags.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import io.reactivex.Flowable;

import java.util.List;

import translation.FeedTranslationMetaEntity;

public abstract class FeedTranslationMetaDao extends BlinkDao<FeedTranslationMetaEntity> {

    public abstract int deleteAll();

    public abstract int markAsNotLoading();

    /**
     * A return of 0 from markFailedLoading means no row exists yet. In that case a new entity is
     * inserted with false for both boolean arguments.
     */
    public final void markAsNotLoading(String id, String hash) {
        if ((markFailedLoading(id, hash) == 0 ? 1 : 0) != 0) {
            insert(FeedTranslationMetaEntity.Factory.create$default(FeedTranslationMetaEntity.Companion, id, hash, false, false, 8, null));
        }
    }

    public abstract int markFailedLoading(String id, String hash);

    /**
     * Same update-then-insert pattern; the fallback entity passes true as its first boolean
     * argument.
     */
    public final void markAsIsLoading(String id, String hash) {
        if ((markLoading(id, hash) == 0 ? 1 : 0) != 0) {
            insert(FeedTranslationMetaEntity.Factory.create$default(FeedTranslationMetaEntity.Companion, id, hash, true, false, 8, null));
        }
    }

    public abstract int markLoading(String id, String hash);

    /**
     * Same update-then-insert pattern; the fallback entity passes true as its second boolean
     * argument.
     */
    public final void markAsHasError(String id, String hash) {
        if ((markError(id, hash) == 0 ? 1 : 0) != 0) {
            insert(FeedTranslationMetaEntity.Factory.create$default(FeedTranslationMetaEntity.Companion, id, hash, false, true, 4, null));
        }
    }

    public abstract int markError(String id, String hash);

    public abstract boolean hasTranslationBlocking(String id, String hash);

    public abstract Flowable<TranslationMetaResponse> getFeedTranslation(String id, String hash);

    public abstract Flowable<List<TranslationMetaResponse>> getFeedTranslations(String id);
}
