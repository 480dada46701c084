/*
 * Declares the read and write operations on the mandatory_reads table: Flowables for streamed
 * results, and plain methods for blocking reads, deletes, read-time updates and dirty marking. It
 * also exposes, as a constant, the SQL that picks the single most relevant non-dirty entry.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity;
import com.welleno.android.core.data.model.ui.folder.Folder;

import io.reactivex.Flowable;

import java.util.List;

public abstract class MandatoryReadsDao extends BlinkDao<MandatoryReadEntity> {

    /**
     * This picks one row with isDirty 0. Rows with isLoading 0 come first, then rows without a
     * pausedAt, then rows with no markedReadAt. Among read rows, the latest markedReadAt wins, and
     * after that the newest createdAt. ISNULL gives 1 for NULL, so DESC puts the NULL cases first;
     * for example, an unpaused row outranks a paused one.
     */
    public static final String LATEST_CLEAN_MANDATORY_READ =
            "\n" +
                    "            SELECT *\n" +
                    "                FROM mandatory_reads\n" +
                    "                WHERE isDirty = 0\n" +
                    "                ORDER BY isLoading ASC,\n" +
                    "                mandatoryReadState_pausedAt ISNULL DESC,\n" +
                    "                mandatoryReadUserState_markedReadAt ISNULL DESC,\n" +
                    "                mandatoryReadUserState_markedReadAt DESC,\n" +
                    "                mandatoryReadState_createdAt DESC\n" +
                    "                LIMIT 1\n" +
                    "        ";
    public static final Companion Companion = new Companion();

    public abstract Flowable<MandatoryReadEntity> latestCleanMandatoryRead();

    public abstract MandatoryReadEntity latestCleanMandatoryReadBlocking();

    public abstract Flowable<List<Folder>> getMandatoryReads();

    public abstract MandatoryReadEntity getMandatoryRead(String id);

    public abstract Flowable<Boolean> hasMandatoryReads();

    public abstract Flowable<Integer> unreadMandatoryReadCount();

    public abstract Flowable<List<Folder>> getUnreadMandatoryReads();

    public abstract int deleteDirty();

    public abstract int delete(String id);

    public abstract void updateReadAt(String id, String readAt);

    public abstract void markDirty();

    public static final class Companion {
        private Companion() {}
    }
}
