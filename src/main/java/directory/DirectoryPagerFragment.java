/*
 * Hosts the tabbed Contacts/Directory/Teams screen, with a toolbar search action and a floating
 * button. onCreateView inflates the view binding and tags it on the fragment. onViewCreated then
 * sets the toolbar and button state and calls setupTabs. setupTabs builds a DirectoryPagerAdapter
 * from the data manager's contacts-hidden flag, links the tabs to the pager and selects the
 * starting page. Taps on the search item and on the button each post an action on the Rx event bus
 * rather than navigating directly.
 */
package directory;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.tab.TabLayout;

import app.navigation.ClosableAction;

import app.search3.BasicSearchAction;

import app.editor.spans.TabLayoutHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.binding.ViewPagerFragmentBinding;

import app.ui.shared.BindingHolder;

import app.branding.BrandingStyler;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Displays the pager that lets the user swipe between Contacts, Directory and Teams.
 */
public final class DirectoryPagerFragment extends HiltBaseFragment implements BindingHolder<ViewPagerFragmentBinding> {
    public DirectoryPagerFragment() {

    }

    /**
     * Returned as the screen name; separate from TAG, which holds the full class name.
     */
    private final String title = "DirectoryPagerFragment";

    /**
     * Must run after onCreateView, because every getBinding call here reads the binding tagged
     * during view creation.
     */
    private void setupTabs() {
        BrandingStyler brandingStyler = getBrandingStyler();
        TabLayout tabLayout = getBinding().tabLayout;
        brandingStyler.styleTabs(tabLayout);

        Context requireContext = requireContext();
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        DirectoryPagerAdapter directoryPagerAdapter = new DirectoryPagerAdapter(
                requireContext, childFragmentManager, getDataManager().isContactsHidden());

        getBinding().viewPager.setAdapter(directoryPagerAdapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // Opens on page 0 or 1 through getInitialPosition: for example, Contacts shown but no
        // contacts stored gives 1, which is Directory.
        getBinding().viewPager.setCurrentItem(directoryPagerAdapter.getInitialPosition(getDataManager().hasContacts()));

        TabLayout tabLayout1 = getBinding().tabLayout;
        // configureTabs receives the adapter's page count, which is 2 or 3.
        TabLayoutHelper.configureTabs(tabLayout1, directoryPagerAdapter.getCount());
        getBinding().fab.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added earlier, so the menu holds only what menu_home defines.
        menu.clear();
        inflater.inflate(R.menu.menu_home, menu);

        MenuItem findItem = menu.findItem(R.id.action_search);
        // The search icon is tinted only when both the item and its icon exist.
        if (findItem != null && findItem.getIcon() != null)
            findItem.getIcon().setColorFilter(getBrandingStyler().getIconTint(), PorterDuff.Mode.SRC_IN);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPagerFragmentBinding inflated = ViewPagerFragmentBinding.inflate(inflater, container, false);
        // bindView stores the binding on the fragment through bindTag so getBinding can find it
        // later.
        ViewPagerFragmentBinding binding = (ViewPagerFragmentBinding) bindView(inflated);
        setToolbar(binding.toolbar);

        CoordinatorLayout coordinatorLayout = binding.getRoot();
        return coordinatorLayout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean booleanValue;
        if (item.getItemId() == R.id.action_search) {
            getRxEventBus().post(new BasicSearchAction(false, null, false, 6, null));
            // Returning true marks the search tap as handled so it is not passed on to super.
            booleanValue = true;
        } else {
            booleanValue = super.onOptionsItemSelected(item);
        }
        return booleanValue;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().toolbar.setTitle("");
        getBinding().fab.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_contact));
        // The button gets an icon and a click listener but starts out gone, and setupTabs hides it
        // again; nothing in this class shows it.
        getBinding().fab.setVisibility(View.GONE);
        setToolbarVisible(Boolean.TRUE);
        setupTabs();

        getBinding().fab.setOnClickListener(view1 -> onAddContactClicked());
    }

    public final void onAddContactClicked() {
        getRxEventBus().post(new ClosableAction());
    }

    @Override
    public ViewPagerFragmentBinding getBinding() {
        // Reads the binding stored by bindBinding; getBindingOrNull is the variant for when the
        // view may not exist.
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public ViewPagerFragmentBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public ViewBinding bindView(ViewBinding binding) {
        return bindBinding((ViewPagerFragmentBinding) binding);
    }

    @Override
    public String getScreenName() {
        return this.title;
    }

    public ViewPagerFragmentBinding bindBinding(ViewPagerFragmentBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final DirectoryPagerFragment create() {
            return new DirectoryPagerFragment();
        }
    }

    public static final Factory FACTORY = new Factory(null);
    public static final String TAG;

    static {
        // TAG is the fully qualified class name, set once when the class loads.
        String name = DirectoryPagerFragment.class.getName();
        TAG = name;
    }
}
