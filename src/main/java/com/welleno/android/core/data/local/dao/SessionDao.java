package com.welleno.android.core.data.local.dao;

import app.social.SessionEntity;

public abstract class SessionDao extends BlinkDao<SessionEntity> {
    public abstract SessionEntity getSessionBlocking(int weekOfYear, int year);

    // Bumps the session count of the given week, creating its row on first use.
    public final void incrementSession(int weekOfYear, int year) {
        SessionEntity sessionEntity = getSessionBlocking(weekOfYear, year);
        if (sessionEntity != null) {
            sessionEntity.setTotalCount(sessionEntity.getTotalCount() + 1);
            // Writing back through insert relies on OR REPLACE, so the existing count row is
            // overwritten rather than duplicated.
            insert(sessionEntity);
        } else {
            // The first session of a week starts at a count of 1.
            insert(new SessionEntity(1, weekOfYear, year));
        }
    }
}
