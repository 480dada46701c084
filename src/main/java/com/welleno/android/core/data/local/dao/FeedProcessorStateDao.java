/*
 * Declares queries on FeedProcessorState rows keyed by eventId. They include blocking reads,
 * Flowable streams that re-emit as the data changes, and a helper that records an error on a
 * stored state.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.local.BlinkDatabase;

import io.reactivex.Flowable;

import java.util.List;

import feedprocessor.FeedProcessorError;
import feedprocessor.FeedProcessorState;

public abstract class FeedProcessorStateDao extends BlinkDao<FeedProcessorState> {

    public abstract List<FeedProcessorState> statesBlocking();

    public abstract List<FeedProcessorState> eventIdsInFlightBlocking();

    public abstract Flowable<List<FeedProcessorState>> stateRequiresSending();

    public abstract Flowable<FeedProcessorState> state(String eventId);

    public abstract FeedProcessorState stateBlocking(String eventId);

    public abstract void delete(String eventId);

    /**
     * Loads the state through the database's FeedProcessorStateDao, sets the error and writes it
     * back with insert. When no state exists for eventId, nothing is written, so the error is not
     * recorded.
     */
    public final void update(BlinkDatabase db, String eventId, FeedProcessorError error) {
        FeedProcessorState state = db.feedProcessorStateDao().stateBlocking(eventId);
        if (state != null) {
            state.setError(error);
            insert(state);
        }
    }

}
