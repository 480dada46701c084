/*
 * HiltLinearLayout.inject casts its generated component to this to inject the view.
 */
package app.ui.widget;

public interface ViewInjector {
    void injectView(InvitePeopleExplainerView view);
}
