/*
 * Declares the organisation store: a Flowable and a blocking read of one Organisation, an
 * existence check, and a dirty-mark and dirty-delete pair.
 */
package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import app.organisation.Organisation;

public abstract class OrganisationDao extends BlinkDao<Organisation> {

    public abstract Flowable<Organisation> getOrganisation();

    public abstract Organisation getOrganisationBlocking();

    public abstract boolean hasOrganisation();

    public abstract void markTableDirty();

    public abstract void deleteDirtyOrganisation();

}
