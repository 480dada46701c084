/*
 * Declares the App queries and writes that a subclass implements, on top of the insert, update and
 * delete shared through BlinkDao. Most lookups take an identity id and return a Flowable stream.
 * getAppBlocking and hasApp are the calls that answer directly.
 */
package com.welleno.android.core.data.local.dao;

import app.model.App;

import com.welleno.android.core.data.model.ui.inbox.AppConversationItem;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Apps keyed by identity id.
 */
public abstract class AppDao extends BlinkDao<App> {
    public abstract void deleteApp(String identityId);

    public abstract void deleteAppById(String id);

    public abstract void deleteDirtyApps();

    public abstract Flowable<App> getApp(String identityId);

    public abstract App getAppBlocking(String identityId);

    public abstract Flowable<AppConversationItem> getAppConversationItem(String identityId);

    public abstract Flowable<List<App>> getAppsForViewType(int viewType);

    public abstract boolean hasApp(String identityId);

    public abstract boolean hasDirtyApps();

    public abstract void markTableDirty();

    /**
     * Takes thirteen positional values, with int flags beside a boolean isDirty, so arguments must
     * follow the declared order exactly.
     */
    public abstract int updateUnknown(String name, String displayName, String initials, String description, String profilePhotoId, String externalUrl, String launchUrl, String type, String visibility, int isEnabled, int isDefault, String identityId, boolean isDirty);

    public abstract Flowable<List<App>> apps();
}
