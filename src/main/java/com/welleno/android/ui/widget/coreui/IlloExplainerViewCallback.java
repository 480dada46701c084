/*
 * Declares a single callback method that receives an IlloExplainer view.
 */
package com.welleno.android.ui.widget.coreui;

public interface IlloExplainerViewCallback {
   void onExplainerReady(IlloExplainer explainer);
}
