/*
 * Contract through which HiltFragment.inject fills an IconExplainerFragment's members.
 */
package app.feed.sheets;

public interface IconExplainerFragmentComponent {
    void injectIconExplainer(IconExplainerFragment iconExplainerFragment);
}
