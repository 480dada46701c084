/*
 * Deferred navigation step that carries a survey id. When it is invoked with a navigation host, it
 * opens a new survey fragment for that id. The navigator hands it to the wizard fragment as the
 * action to run with the host.
 */
package app.survey2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.navigation.host.FragmentCallbacks;

final class OpenSurveyAction extends Lambda implements Function1 {
    final String surveyId;

    OpenSurveyAction(String surveyId) {
        super(1);
        this.surveyId = surveyId;
    }

    @Override
    public Object invoke(Object p1) {
        this.showInNavigation((FragmentCallbacks) p1);
        return Unit.INSTANCE;
    }

    public final void showInNavigation(FragmentCallbacks navigationFragment) {
        Intrinsics.checkNotNullParameter(navigationFragment, "navigationFragment");
        navigationFragment.openFragment(SurveyFragment.factory.newInstance(surveyId));
    }
}
