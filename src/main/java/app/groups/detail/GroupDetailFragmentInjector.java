/*
 * BaseHiltFragment.inject casts generatedComponent() to this type to inject GroupDetailFragment.
 */
package app.groups.detail;

public interface GroupDetailFragmentInjector {
	void injectFragment(GroupDetailFragment groupDetailFragment);
}
