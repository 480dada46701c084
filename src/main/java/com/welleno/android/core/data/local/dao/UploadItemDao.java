package com.welleno.android.core.data.local.dao;

import java.util.List;

import upload.UploadItemEntity;

/**
 * The files of a feed post still being uploaded, one row per attachment upload.
 */
public abstract class UploadItemDao {
    public abstract void insert(UploadItemEntity uploadItem);

    public abstract int delete(String eventId);

    public abstract UploadItemEntity uploadItemBlocking(String uploadId);

    public abstract List<UploadItemEntity> uploadsBlocking(String eventId);
}
