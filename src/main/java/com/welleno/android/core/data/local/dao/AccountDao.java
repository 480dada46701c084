/*
 * Declares the data access for the stored Account as abstract methods on top of BlinkDao. Some
 * lookups come in pairs: a Flowable stream, and a blocking call that returns the value directly.
 * It also offers single-field reads, a check for a clean account and a call that marks it dirty.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.notification.NotificationUser;

import io.reactivex.Flowable;

/**
 * The signed-in account, stored as the single row of accounts with uid 1.
 */
public abstract class AccountDao extends BlinkDao<Account> {
    public abstract Flowable<Account> account();

    public abstract Account accountBlocking();

    public abstract Flowable<String> accountDisplayName();

    public abstract String accountDisplayNameBlocking();

    public abstract String companyName();

    public abstract String firstNameBlocking();

    public abstract boolean hasCleanAccount();

    public abstract void markDirty();

    public abstract NotificationUser notificationUserBlocking();

    public abstract String profilePhotoIdBlocking();
}
