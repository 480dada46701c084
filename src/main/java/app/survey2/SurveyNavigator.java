/*
 * Chooses the first screen for a survey and posts it on the event bus as a navigation event. If
 * the sync manager reports the survey explainer as unseen, it posts a wizard carrying an
 * OpenSurveyAction for the id; otherwise it posts the survey fragment directly.
 */
package app.survey2;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.NavigationEvent;
import app.sync.EventBus;
import app.sync.SyncManager;

import tasks.WizardModels;

import wizard.WizardFragment;

public final class SurveyNavigator {
    private final SyncManager dataManager;
    private final EventBus rxEventBus;

    /**
     * Both collaborators are required; a null argument throws at once.
     */
    public SurveyNavigator(SyncManager dataManager, EventBus rxEventBus) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        this.dataManager = dataManager;
        this.rxEventBus = rxEventBus;
    }

    public final void openSurvey(final String surveyId) {
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        if (!dataManager.hasSeenSurveyExplainer()) {
            rxEventBus.post(new NavigationEvent(WizardFragment.FACTORY.newInstance(WizardModels.create(), new OpenSurveyAction(surveyId))));
        } else {
            rxEventBus.post(new NavigationEvent(SurveyFragment.factory.newInstance(surveyId)));
        }
    }
}
