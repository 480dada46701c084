package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.ui.tasks.SurveyItem;

import io.reactivex.Flowable;

import java.util.List;

import survey.model.SurveyEntity;

/**
 * Surveys the user has been sent. The "now" arguments are timestamps in the stored format: a survey
 * is unread while it has no response and closes after now.
 */
public abstract class SurveysDao extends BlinkDao<SurveyEntity> {
    public abstract void markRespondedAt(String id, String respondedAt);

    public abstract void deleteDirty();

    public abstract void delete(String id);

    public abstract void markDirty();

    public abstract Flowable<SurveyItem> getSurvey(String id);

    public abstract Flowable<Integer> unreadSurveyCount(String now);

    public abstract Flowable<List<SurveyItem>> getUnreadSurveys(String now);

    public abstract SurveyItem latestCleanSurveyBlocking();

    /**
     * Rewrites the stored survey, or stores it when there is none with its id.
     */
    public void updateOrInsert(SurveyEntity survey) {
        if (update(survey) == 0) {
            insert(survey);
        }
    }
}
