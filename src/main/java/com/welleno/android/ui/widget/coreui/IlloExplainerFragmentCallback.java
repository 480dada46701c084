/*
 * Declares a single callback method that receives an IlloExplainerFragment.
 */
package com.welleno.android.ui.widget.coreui;

public interface IlloExplainerFragmentCallback {
   void onFragmentBound(IlloExplainerFragment fragment);
}
