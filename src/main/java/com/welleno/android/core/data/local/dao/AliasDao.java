package com.welleno.android.core.data.local.dao;

import alias.Alias;

import io.reactivex.Flowable;

import java.util.List;

public abstract class AliasDao extends BlinkDao<Alias> {
    /** The aliases that are not marked dirty, by title. */
    public abstract Flowable<List<Alias>> getAliases();

    /** Marks every alias dirty before a full sync; the rows the sync does not refresh stay so. */
    public abstract void markDirty();

    /** Removes the aliases a full sync did not refresh. */
    public abstract void deleteDirty();
}
