/*
 * Injection entry point that supplies dependencies to a survey fragment.
 */
package app.survey2;

public interface FragmentBinder {
    void injectSurveyFragment(SurveyFragment fragment);
}
