package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import java.util.List;

import integration.model.Service2;

/**
 * Queries over stored Service2 records, extending BlinkDao with dirty-flag clean-up and observable
 * reads.
 */
public abstract class LinkedAccountServiceDao extends BlinkDao<Service2> {

  public abstract boolean hasService(String id);

  public abstract void markTableDirty();

  public abstract void deleteDirtyLinkedAccounts();

  public abstract Flowable<List<Service2>> getLinkedAccountServices();

  public abstract Flowable<Service2> getLinkedAccountService(String accountId);

}
