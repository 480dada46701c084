/*
 * Shows one wizard page: the item is set by the factory or restored from saved state, and its
 * icon, title and description are passed to the explainer view of the inflated binding. The item
 * is written to saved state under "ITEM", so a recreated page can rebuild itself without the
 * factory.
 */
package wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.binding.WizardItemBinding;
import app.ui.shared.BindingHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WizardItemFragment extends Fragment implements BindingHolder<WizardItemBinding> {
    public static final WizardItemFragmentFactory FACTORY = new WizardItemFragmentFactory((DefaultConstructorMarker) null);
    /**
     * Null on a fragment not created through the factory until onViewCreated restores it from
     * saved state.
     */
    private WizardItem item;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WizardItemBinding binding = WizardItemBinding.inflate(inflater, container, false);

        // wrapBinding tags the binding so getBinding can find it later.
        FrameLayout layout = ((WizardItemBinding) wrapBinding(binding)).getRoot();

        return layout;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Written even when null; onViewCreated then finds no item and leaves the page unbound.
        outState.putParcelable("ITEM", this.item);
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An item from the factory wins; saved state is only consulted when the field is empty.
        if(this.item == null) {
            WizardItem restored;
            if(savedInstanceState != null) {
                restored = (WizardItem)savedInstanceState.getParcelable("ITEM");
            } else {
                restored = null;
            }

            this.item = restored;
            // With no item from either source the explainer is left untouched.
            if(this.item == null) {
                return;
            }
        }

        WizardItem current = this.item;
        if(current != null) {
            this.getBinding().explainer.setIllustration(current.getIcon());
            this.getBinding().explainer.setTitle(current.getTitle());
            this.getBinding().explainer.setSubtitle(current.getDescription());
        }
    }

    public static final void setItem(WizardItemFragment fragment, WizardItem item) {
        fragment.item = item;
    }

    @Override
    public WizardItemBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public WizardItemBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public ViewBinding wrapBinding(ViewBinding binding) {
        return this.wrapBindingTyped((WizardItemBinding)binding);
    }

    public WizardItemBinding wrapBindingTyped(WizardItemBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    public WizardItemFragment() {
    }

    public static final class WizardItemFragmentFactory {
        /**
         * Creates a page fragment with its item already set; WizardPagerAdapter calls this for
         * each position.
         */
        public final WizardItemFragment create(WizardItem wizardItem) {
            WizardItemFragment frag = new WizardItemFragment();
            WizardItemFragment.setItem(frag, wizardItem);
            return frag;
        }

        private WizardItemFragmentFactory() {
        }

        public WizardItemFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
