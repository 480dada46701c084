package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.folder.SectionEntity;

/**
 * Hub sections, swept through the dirty flag on each sync.
 */
public abstract class SectionDao extends BlinkDao<SectionEntity> {
    public abstract int deleteDirty();

    public abstract int markDirty();

    public abstract SectionEntity getSection(String id);
}
