/*
 * Declares a Flowable stream of the startup entity on top of BlinkDao.
 */
package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import startup.StartupEntity;

public abstract class StartupDao extends BlinkDao<StartupEntity> {
    public abstract Flowable<StartupEntity> startup();
}
