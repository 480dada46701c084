/*
 * Declares supported-language storage: full and dirty-flag deletes and a mark-all-dirty update,
 * each returning a row count, plus Flowable streams of all languages or of those matching a query
 * string.
 */
package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import java.util.List;

import translation.SupportedLanguageEntity;

public abstract class SupportedLanguageDao extends BlinkDao<SupportedLanguageEntity> {
    public abstract int deleteAll();

    public abstract int deleteDirty();

    public abstract int markDirty();

    public abstract Flowable<List<SupportedLanguageEntity>> findAll();

    public abstract Flowable<List<SupportedLanguageEntity>> languageForQuery(String query);
}
