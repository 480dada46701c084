/*
 * Holds one survey id and, when invoked with a FragmentCallbacks, opens a SurveyFragment for that
 * id through it; TasksFragment hands it to WizardFragment as the follow-up action.
 */
package app.feed;

import app.navigation.host.FragmentCallbacks;
import app.survey2.SurveyFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SurveyNavigationAction extends Lambda implements Function1 {
    final String surveyId;

    SurveyNavigationAction(String surveyId) {
        super(1);
        this.surveyId = surveyId;
    }

    public final void invoke(FragmentCallbacks navigationFragment) {
        Intrinsics.checkNotNullParameter(navigationFragment, "navigationFragment");
        navigationFragment.openFragment(SurveyFragment.factory.newInstance(surveyId));
    }

    @Override
    public Object invoke(Object o) {
        invoke((FragmentCallbacks) o);
        return Unit.INSTANCE;
    }
}
