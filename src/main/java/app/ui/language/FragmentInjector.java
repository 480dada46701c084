/*
 * Lets the generated component inject a TranslationFragment, called from HiltFragment.inject.
 */
package app.ui.language;

public interface FragmentInjector {
    void injectTranslationFragment(TranslationFragment translationFragment);
}
