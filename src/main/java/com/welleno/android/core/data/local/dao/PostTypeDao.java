/*
 * Abstract data access contract for PostTypeEntity rows on top of BlinkDao, giving Flowable
 * streams of all post types and of one by id, plus two no-argument write operations.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.feed.PostTypeEntity;

import io.reactivex.Flowable;

import java.util.List;

public abstract class PostTypeDao extends BlinkDao<PostTypeEntity> {

    public abstract Flowable<List<PostTypeEntity>> getPostTypes();

    public abstract Flowable<PostTypeEntity> getPostType(String id);

    public abstract void deleteDirty();

    public abstract void markDirty();
}
