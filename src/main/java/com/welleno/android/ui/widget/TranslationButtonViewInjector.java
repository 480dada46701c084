/*
 * Contract the Hilt component is cast to in HiltFrameLayout to inject a TranslationButtonView.
 */
package com.welleno.android.ui.widget;

public interface TranslationButtonViewInjector {
    public void inject(TranslationButtonView view);
}
