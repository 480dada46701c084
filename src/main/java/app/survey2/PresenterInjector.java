/*
 * Field setter that places a presenter into a survey fragment during injection.
 */
package app.survey2;

public final class PresenterInjector {

    public static void injectPresenter(SurveyFragment instance, SurveyPresenter object) {
        instance.surveyPresenter = object;
    }
}
