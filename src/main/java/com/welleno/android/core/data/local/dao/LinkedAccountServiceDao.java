package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import java.util.List;

import integration.model.LinkedAccountService;

/**
 * Queries over stored LinkedAccountService records, extending BlinkDao with dirty-flag clean-up and observable
 * reads.
 */
public abstract class LinkedAccountServiceDao extends BlinkDao<LinkedAccountService> {

  public abstract boolean hasService(String id);

  public abstract void markTableDirty();

  public abstract void deleteDirtyLinkedAccounts();

  public abstract Flowable<List<LinkedAccountService>> getLinkedAccountServices();

  public abstract Flowable<LinkedAccountService> getLinkedAccountService(String accountId);

}
