package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.feed.ReactionEntity;

/**
 * Reactions, each stored under the id of what it reacts to (its parent).
 */
public abstract class ReactionsDao extends BlinkDao<ReactionEntity> {
    public abstract void deleteLike(String parentId);
}
