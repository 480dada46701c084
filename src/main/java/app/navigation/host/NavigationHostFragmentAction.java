/*
 * Value holder pairing a root fragment with its name. The constructor rejects null for both
 * fields, and equality and hashing use both.
 */
package app.navigation.host;

import com.welleno.android.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationHostFragmentAction {
	private final BaseFragment rootFragment;
	private final String rootFragmentName;

	public NavigationHostFragmentAction(BaseFragment rootFragment, String rootFragmentName) {
		Intrinsics.checkNotNullParameter(rootFragment, "rootFragment");
		Intrinsics.checkNotNullParameter(rootFragmentName, "rootFragmentName");
		this.rootFragment = rootFragment;
		this.rootFragmentName = rootFragmentName;
	}

	public final BaseFragment getRootFragment() {
		return this.rootFragment;
	}

	public final String getRootFragmentName() {
		return this.rootFragmentName;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof NavigationHostFragmentAction)) {
			return false;
		}
		NavigationHostFragmentAction navigationHostFragmentAction = (NavigationHostFragmentAction) other;
		// Intrinsics.areEqual defers to the fragment's own equals, so whether two fragments count
		// as equal depends on BaseFragment.
		if (!Intrinsics.areEqual(this.rootFragment, navigationHostFragmentAction.rootFragment)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.rootFragmentName, navigationHostFragmentAction.rootFragmentName)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the two hashes as 31 × fragment hash + name hash. Both fields are non-null, so
		// this never throws, and equal actions hash alike.
		return (this.rootFragment.hashCode() * 31) + this.rootFragmentName.hashCode();
	}

	@Override
	public String toString() {
		BaseFragment baseFragment = this.rootFragment;
		String str = this.rootFragmentName;
		return "NavigationHostFragmentAction(rootFragment=" + baseFragment + ", rootFragmentName=" + str + ")";
	}
}
