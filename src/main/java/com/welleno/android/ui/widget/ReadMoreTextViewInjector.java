/*
 * Contract the Hilt component is cast to in HiltTextView to inject a ReadMoreTextView.
 */
package com.welleno.android.ui.widget;

public interface ReadMoreTextViewInjector {
    public void inject(ReadMoreTextView view);
}
