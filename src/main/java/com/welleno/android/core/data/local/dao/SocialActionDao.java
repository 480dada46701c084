/*
 * Declares the social action counters, one row per action type, and the query for sustained
 * activity. increment reads the type's row, bumps its count and writes it back; because the
 * implementation's insert is OR REPLACE keyed on the type, the new count overwrites the old row.
 */
package com.welleno.android.core.data.local.dao;

import app.social.SocialActionEntity;
import app.social.SocialActionType;

import java.util.List;

public abstract class SocialActionDao extends BlinkDao<SocialActionEntity> {
    public abstract SocialActionEntity getSocialActionBlocking(int socialActionType);

    public abstract boolean hasBeenActiveInPastFourWeeks(List<Integer> weeks, List<Integer> years);

    // Bumps the count of the given action type, creating its row on first use.
    public final void increment(SocialActionType type) {
        SocialActionEntity socialActionEntity = getSocialActionBlocking(type.getValue());
        if (socialActionEntity != null) {
            socialActionEntity.setTotalCount(socialActionEntity.getTotalCount() + 1);
            insert(socialActionEntity);
        } else {
            insert(new SocialActionEntity(1, type));
        }
    }
}
