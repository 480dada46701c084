/*
 * Declares LinkedAccount operations beyond BlinkDao's generic ones: a Flowable list, deletion by
 * id, and a markTableDirty and deleteDirtyLinkedAccounts pair.
 */
package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import java.util.List;

import integration.model.LinkedAccount;

public abstract class LinkedAccountDao extends BlinkDao<LinkedAccount> {

    public abstract Flowable<List<LinkedAccount>> getLinkedAccounts();

    public abstract void delete(String id);

    public abstract void deleteDirtyLinkedAccounts();

    public abstract void markTableDirty();
}
