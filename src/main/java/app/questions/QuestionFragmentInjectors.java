package app.questions;

/** Sets the injected members of {@link QuestionFragment}. */
public final class QuestionFragmentInjectors {
  /**
   * Assigns directly; this must run before the view is created, or the list has no adapter.
   */
  public static void injectAdapter(QuestionFragment fragment, QuestionAdapter adapter) {
    fragment.questionAdapter = adapter;
  }
}
