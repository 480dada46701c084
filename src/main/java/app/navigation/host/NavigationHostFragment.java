/*
 * Hosts a stack of child fragments in its own child FragmentManager. Factory.newInstance stores a
 * root fragment and a name in plain fields. onViewCreated takes them once and passes them to
 * NavigationController.replaceFragment. If there is nothing pending and no child fragments, the
 * host pops itself from its parent's back stack. NavigationController is created lazily on the
 * first getNavigator call and wraps the child and parent manager operations. onCreateView
 * registers the inflated binding through the BindingHolder defaults.
 */
package app.navigation.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.binding.ChildNavigationHostBinding;
import app.editor.spans.FragmentExtensionsKt;
import app.ui.shared.BindingHolder;
import navigation.NavigationHost;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * NavigationHostFragment is a wrapper [Fragment] which hosts a stack of child fragments
 * in its own child [FragmentManager].
 */
public class NavigationHostFragment extends Fragment implements BindingHolder<ChildNavigationHostBinding>, NavigationHost {
	/**
	 * Set only by Factory.newInstance and cleared in onViewCreated. It is an ordinary field rather
	 * than a Bundle argument, so an instance recreated by the system starts with it null.
	 */
	private Fragment pendingFragment;
	private String pendingFragmentName;
	/**
	 * Built on first access to getNavigator, so every caller shares one controller bound to this
	 * host.
	 */
	private final Lazy lazyNavigator = LazyKt.lazy(() -> {
		return new NavigationController(this);
	});

	public static final NavigationHostFragment.Factory Companion = new Factory();

	/**
	 * Wraps the host's child [FragmentManager] and exposes the operations used to modify
	 * the navigation stack.
	 */
	public final class NavigationController {
		private final NavigationHostFragment host;

		public NavigationController(NavigationHostFragment host) {
			Intrinsics.checkNotNullParameter(host, "host");
			this.host = host;
		}

		/**
		 * True only at exactly one child back-stack entry; an empty stack gives false.
		 */
		public final boolean isAtRoot() {
			return host.getChildFragmentManager().getBackStackEntryCount() == 1;
		}

		/**
		 * Pops the manager that holds this host, not the child stack.
		 */
		public final void popParent() {
			host.getParentFragmentManager().popBackStack();
		}

		public final void popChild() {
			host.getChildFragmentManager().popBackStack();
		}

		public final void popAllChildren() {
			// Reads the count once before the loop because popBackStack is only enqueued. Each pop
			// removes one entry, leaving the first, so 4 entries give 3 pops. An empty stack gives
			// -1, and nothing is popped.
			int i = host.getChildFragmentManager().getBackStackEntryCount() - 1;
			for (int i2 = 0; i2 < i; i2++) {
				host.getChildFragmentManager().popBackStack();
			}
		}

		public final void replaceFragment(Fragment fragment, String fragmentName) {
			Intrinsics.checkNotNullParameter(fragment, "fragment");
			Intrinsics.checkNotNullParameter(fragmentName, "fragmentName");
			FragmentManager childFragmentManager = host.getChildFragmentManager();
			Intrinsics.checkNotNullExpressionValue(childFragmentManager, "host.childFragmentManager");
			// Adds the fragment to the child manager in the container view, tagged with
			// fragmentName.
			FragmentExtensionsKt.addFragmentDefaults(childFragmentManager, com.google.android.material.R.id.container, fragment, fragmentName, false, false, 24, null);
		}
	}

	@Override // androidx.fragment.app.Fragment
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		ChildNavigationHostBinding inflate = ChildNavigationHostBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
		// asBinding stores the binding in the holder before the root is returned, so getBinding
		// works once the view exists.
		FrameLayout root = ((ChildNavigationHostBinding) asBinding(inflate)).getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
		return root;
	}

	@Override // androidx.fragment.app.Fragment
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Taking and nulling the pending fragment first means a later onViewCreated, for example
		// after the view is rebuilt, never adds the root a second time. A recreated host has no
		// pending fragment, so it stays only if the child manager restored children.
		Fragment pendingFragment2 = pendingFragment;
		pendingFragment = null;
		if (pendingFragment2 != null) {
			NavigationController navigator = getNavigator();
			String str = pendingFragmentName;
			// A missing name falls back to "" instead of failing.
			if (str == null) {
				str = "";
			}
			pendingFragmentName = null;
			navigator.replaceFragment(pendingFragment2, str);
		}
		// Nothing to show: close this host.
		if (pendingFragment2 == null && getChildFragmentManager().getFragments().isEmpty()) {
			getParentFragmentManager().popBackStack();
		}
	}

	/**
	 * A host whose first child is [rootFragment], added under [rootFragmentName].
	 */
	public static NavigationHostFragment newInstance(Fragment rootFragment, String rootFragmentName) {
		return Companion.newInstance(rootFragment, rootFragmentName);
	}

	/**
	 * The tag a host whose first child is named [firstChildName] goes under.
	 */
	public static String tagFor(String firstChildName) {
		return Companion.childTagFor(firstChildName);
	}

	/**
	 * Returns a [NavigationController] which contains a reference to [NavigationHostFragment].
	 */
	public final NavigationController getNavigator() {
		return (NavigationController) lazyNavigator.getValue();
	}

	/**
	 * Creates [NavigationHostFragment] instances with their root fragment.
	 */
	public static final class Factory {
		public final String childTagFor(String firstChildName) {
			Intrinsics.checkNotNullParameter(firstChildName, "firstChildName");
			// The tag is the class name with the child name appended, for example "Settings" gives
			// "app.navigation.host.NavigationHostFragmentSettings".
			return NavigationHostFragment.class.getName() + firstChildName;
		}

		private Factory() {
		}

		public Factory(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		public final NavigationHostFragment newInstance(Fragment rootFragment, String rootFragmentName) {
			Intrinsics.checkNotNullParameter(rootFragment, "rootFragment");
			Intrinsics.checkNotNullParameter(rootFragmentName, "rootFragmentName");
			NavigationHostFragment navigationHostFragment = new NavigationHostFragment();
			// Stored directly on the instance, so the root fragment is added only when this same
			// instance creates its view.
			navigationHostFragment.pendingFragment = rootFragment;
			navigationHostFragment.pendingFragmentName = rootFragmentName;
			return navigationHostFragment;
		}
	}

	@Override // app.ui.shared.BindingHolder
	public ChildNavigationHostBinding getBindingOrNull() {
		return BindingHolder.DefaultImpls.getBindingOrNull(this);
	}

	@Override // app.ui.shared.BindingHolder
	public ChildNavigationHostBinding getBinding() {
		return BindingHolder.DefaultImpls.getBinding(this);
	}

	public ViewBinding asBinding(ViewBinding bind) {
		// Casts to ChildNavigationHostBinding, so passing any other binding type throws
		// ClassCastException.
		return bindAs((ChildNavigationHostBinding) bind);
	}

	public ChildNavigationHostBinding bindAs(ChildNavigationHostBinding binding) {
		return BindingHolder.DefaultImpls.attachBinding(this, binding);
	}
}
