/*
 * Screen contract that SurveyPresenter drives: a loading toggle, one display method per
 * SurveyState outcome, and separate error callbacks for fetch or sync failures and for submission
 * failures.
 */
package app.survey2;

import com.welleno.android.ui.base.BaseView;

import surveymodel.SurveyState;

public interface SurveyView extends BaseView {
    void setLoading(boolean loading);

    void showClosedState(SurveyState.Closed closed);

    void showCompletedState(SurveyState.Completed completed);

    void showError(Throwable error);

    void showQuestions(SurveyState.Questions questions);

    void showSubmitError(Throwable error);

    void showSubmittedState(SurveyState.Completed completed);

    void showUnsupportedVersion(SurveyState.UnsupportedVersion unsupportedVersion);
}
