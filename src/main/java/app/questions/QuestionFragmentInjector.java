package app.questions;

/** Injects the dependencies of {@link QuestionFragment}. */
public interface QuestionFragmentInjector {
  /**
   * Cast target for the generated component in HiltQuestionBaseFragment.injectIfNeeded.
   */
  void injectFragment(QuestionFragment fragment);
}
