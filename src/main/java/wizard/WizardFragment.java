/*
 * Runs a paged walkthrough: a WizardModel, passed in through the factory or restored from saved
 * state, supplies a title and a list of WizardItem pages that WizardPagerAdapter shows in a
 * ViewPager2. A page-change callback keeps the counter, the next and back buttons and the toolbar
 * menu action in step with the selected page, remembering the previous position to decide styling
 * and animation. The next button on the last page and the menu action go through
 * completeOrAdvance, which runs the caller's completion callback once. The toolbar navigation and
 * back press skip it and call advance directly. Pager objects are attached in onViewCreated and
 * detached in onDestroyView.
 */
package wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import app.branding.BrandingStyler;
import app.navigation.host.FragmentCallbacks;
import app.navigation.host.NavigationHostFragment;
import app.tint.ButtonTintKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.util.ListUtilsKt;
import app.binding.WizardPagerBinding;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WizardFragment extends HiltFragment implements FragmentCallbacks, BindingHolder<WizardPagerBinding> {

    public static final WizardFragmentFactory FACTORY;
    private static final String TAG;
    /**
     * Set by the factory before the fragment is shown, or restored from the "MODEL" entry in saved
     * state; null after both means the wizard finishes at once.
     */
    private WizardModel model;
    private WizardPagerAdapter pagerAdapter;
    private OnPageChangeCallback pageChangeCallback;
    /**
     * Kept only in memory: it is not written to saved state, so a fragment rebuilt from state has
     * none and completeOrAdvance falls through to advance.
     */
    private Function1<? super FragmentCallbacks, Unit> onCompleteCallback;
    private final String screenName;
    /**
     * The provider currently on the toolbar, remembered so addMenu can remove it before adding the
     * next.
     */
    private MenuProvider menuProvider;

    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Each call replaces the previous provider. Each provider clears the menu before adding its
     * item, so only one action_wizard entry is shown.
     */
    private final void addMenu(int label, final boolean trackAction) {
        MenuProvider previous = this.menuProvider;
        if (previous != null) {
            this.getBinding().toolbar.removeMenuProvider(previous);
        }
        MenuProvider provider = new MenuProvider() {
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                int labelResId = label;
                menu.clear();
                MenuItem item = menu.add(Menu.NONE, R.id.action_wizard, Menu.NONE, labelResId);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            public boolean onMenuItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.action_wizard) {
                    // trackAction is true for the Skip label and false for Start (see
                    // updateMenuLabel), so only the action shown before the last page reports
                    // onWizardSkipped.
                    if (trackAction) {
                        WizardFragment.this.getDataManager().onWizardSkipped();
                    }
                    WizardFragment.this.completeOrAdvance();
                    return true;
                }
                return false;
            }
        };
        this.menuProvider = provider;
        this.getBinding().toolbar.addMenuProvider(provider);
    }

    /**
     * Neither branch touches onCompleteCallback; which one runs depends on isWizardComplete from
     * FragmentCallbacks.
     */
    private final void advance() {
        if (WizardFragment.this.isWizardComplete()) {
            WizardFragment.this.finishWizard();
        } else {
            WizardFragment.this.showWizardPages();
        }
    }

    /**
     * Runs the completion callback at most once: the first call invokes it with this fragment,
     * clears it and records onWizardCompleted; any later call, or one with no callback set, goes
     * to advance instead.
     */
    private final void completeOrAdvance() {
        Function1<? super FragmentCallbacks, Unit> fn = this.onCompleteCallback;
        boolean completed = false;
        if (fn != null) {
            fn.invoke(this);
            this.onCompleteCallback = null;
            this.getDataManager().onWizardCompleted();
            completed = true;
        }
        if (!completed) {
            advance();
        }
    }

    private final void observePages(List<WizardItem> items) {
        OnPageChangeCallback callback = new OnPageChangeCallback() {
            // Page selected before the current one, -1 until the first selection.
            private int previousPosition = -1;

            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every step below reads previousPosition before it is overwritten on the last
                // line, so moving that assignment up would make each step compare the new position
                // with itself.
                updateNavigationButtons(position, previousPosition, items);
                setCounterText(position, items);
                updateMenuLabel(position == items.size() - 1);
                animateBackButton(position, previousPosition);
                bindPage(position, items);
                previousPosition = position;
            }
        };
        this.getBinding().pager.registerOnPageChangeCallback(callback);
        this.pageChangeCallback = callback;
    }

    /**
     * Keyed on the page left: going from 1 to 0 animates the back button with 0.0f, leaving page 0
     * animates it with 1.0f, and any other move, such as 3 to 2 or the first selection with
     * previous -1, leaves it alone.
     */
    private final void animateBackButton(int position, int previous) {
        if (previous == 1 && position == 0) {
            MaterialButton backButton = this.getBinding().backButton;
            ViewExtensionsKt.animateAlphaScaleWithDefaults(backButton, 0.0f, 0.0f, 0L, null, 4, null, null, 110, null);
        } else if (previous == 0) {
            MaterialButton backButton = this.getBinding().backButton;
            ViewExtensionsKt.animateAlphaScaleWithDefaults(backButton, 1.0f, 0.0f, 0L, null, 0, null, null, 110, null);
        }
    }

    /**
     * Start styling (interactive background, white text and icon), applied whenever the last page
     * is selected.
     */
    private final void styleStartButton() {
        MaterialButton materialButton = this.getBinding().nextButton;
        ButtonTintKt.tintBackground(materialButton, R.color.interactive);
        MaterialButton nextButton = this.getBinding().nextButton;
        ButtonTintKt.tintText(nextButton, R.color.white);
        MaterialButton materialButton3 = this.getBinding().nextButton;
        ButtonTintKt.tintIcon(materialButton3, R.color.white);
    }

    /**
     * Next styling (surface_1 background, text_secondary text and icon), applied only when
     * stepping back from the last page.
     */
    private final void styleNextButton() {
        MaterialButton materialButton = this.getBinding().nextButton;
        ButtonTintKt.tintBackground(materialButton, R.color.surface_1);
        MaterialButton nextButton = this.getBinding().nextButton;
        ButtonTintKt.tintText(nextButton, R.color.text_secondary);
        MaterialButton materialButton3 = this.getBinding().nextButton;
        ButtonTintKt.tintIcon(materialButton3, R.color.text_secondary);
    }

    /**
     * Shows a one-based count: position 0 of a 3-item list gives the arguments 1 and 3.
     */
    private final void setCounterText(int position, List<WizardItem> items) {
        this.getBinding().counter.setText(
                getString(R.string.x_of_x, position + 1, items.size())
        );
    }

    private final void setupToolbar() {

        // Toolbar navigation and back press both call advance directly, so neither runs
        // onCompleteCallback nor records onWizardCompleted.
        this.getBinding().toolbar.setNavigationOnClickListener(view -> {
            onNavigationClick(WizardFragment.this, view);
        });


        setBackPressInterceptor(() -> {
            advance();
            return Boolean.TRUE;
        });
    }

    /**
     * The last page shows Start with tracking off, every other page Skip with tracking on; addMenu
     * swaps the provider on each page change.
     */
    private final void updateMenuLabel(boolean isLastPage) {
        int labelRes;
        if (isLastPage) {
            labelRes = R.string.start;
        } else {
            labelRes = R.string.skip;
        }
        addMenu(labelRes, !isLastPage);
    }

    private final void bindPage(int position, List<WizardItem> items) {
        // Listeners are set again on each selection so they capture the current position; for a
        // 3-item list on page 1, back selects 0 and next selects 2.
        this.getBinding().backButton.setOnClickListener(view -> this.getBinding().pager.setCurrentItem(position - 1));
        this.getBinding().nextButton.setOnClickListener(view -> {
            // On the last page next does not move the pager but completes or advances the wizard.
            if (ListUtilsKt.isLastIndex(items, position)) {
                completeOrAdvance();
            } else {
                this.getBinding().pager.setCurrentItem(position + 1);
            }
        });
    }

    private final void updateNavigationButtons(int position, int previous, List<WizardItem> items) {
        // A page that is not last shows Next and is restyled only if the previous page was the
        // last; the last page always gets Start text and styling.
        if (ListUtilsKt.isNotLastIndex(items, position)) {
            this.getBinding().nextButton.setText(R.string.next);
            if (ListUtilsKt.isLastIndex(items, previous)) {
                this.styleNextButton();
            }
        } else {
            this.getBinding().nextButton.setText(R.string.start);
            this.styleStartButton();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding goes through wrapBinding so getBinding can later fetch it through
        // BindingHolder.
        WizardPagerBinding binding = WizardPagerBinding.inflate(inflater, container, false);
        CoordinatorLayout root = ((WizardPagerBinding) wrapBinding(binding)).getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and the page callback set up in onViewCreated before the view goes
        // away and drops pagerAdapter; the next onViewCreated builds new ones.
        this.getBinding().pager.setAdapter(null);
        OnPageChangeCallback callback = this.pageChangeCallback;
        if (callback != null) {
            this.getBinding().pager.unregisterOnPageChangeCallback(callback);
        }
        this.pagerAdapter = null;
    }

    public void onResume() {
        super.onResume();
        Toolbar toolbar = this.getBinding().toolbar;
        BrandingStyler brandingStyler = this.getBrandingStyler();
        // Toolbar branding is reapplied on every resume with default arguments.
        BrandingStyler.styleToolbarWithDefaults(brandingStyler, toolbar, 0, 0, 6, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null model is saved; onViewCreated reads it back under the same "MODEL" key.
        WizardModel model = this.model;
        if (model != null) {
            outState.putParcelable("MODEL", model);
        }

        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A model set through the factory takes precedence; saved state is read only when the
        // field is still null.
        if (this.model == null) {
            WizardModel parcelable;
            if (savedInstanceState != null) {
                parcelable = (WizardModel) savedInstanceState.getParcelable("MODEL");
            } else {
                parcelable = null;
            }
            this.model = parcelable;

            // With no model from either source there are no pages to show, so the wizard is
            // finished and no view setup is done.
            if (this.model == null) {
                finishWizard();
                return;
            }
        }
        // Starts with the tracked Skip action; the first page selection replaces it through
        // updateMenuLabel.
        addMenu(R.string.skip, true);
        setupToolbar();

        WizardModel model = this.model;
        if (model != null) {

            int title = model.getTitle();
            this.getBinding().toolbar.setTitle(title);

        }
        WizardModel itemsModel = this.model;
        if (itemsModel != null) {
            List<WizardItem> items = itemsModel.getItems();
            if (items != null) {
                WizardPagerAdapter adapter = new WizardPagerAdapter(WizardFragment.this, items);

                this.pagerAdapter = adapter;
                // The counter reads 0 of the item count until the first page selection sets it to
                // 1 of N.
                this.getBinding().counter.setText(this.getString(R.string.x_of_x, 0, items.size()));
                this.getBinding().pager.setAdapter(adapter);
                // Registered after setAdapter; each selection then drives the button, counter,
                // menu and animation updates.
                observePages(items);
            }
        }
    }

    private void onNavigationClick(WizardFragment fragment, View view) {
        fragment.advance();
    }

    @Override
    public WizardPagerBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public WizardPagerBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public ViewBinding wrapBinding(ViewBinding binding) {
        return this.wrapBindingTyped((WizardPagerBinding) binding);

    }

    public WizardPagerBinding wrapBindingTyped(WizardPagerBinding binding) {

        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    /**
     * These FragmentCallbacks members delegate to the interface's DefaultImpls with this fragment
     * as receiver.
     */
    public navigation.NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.navigateTo(this, fragment);
    }

    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    public void showDialog(int title, int message, Function0<Unit> onConfirm, Integer positiveButtonStringRes) {
        FragmentCallbacks.DefaultImpls.showDialog(this, title, message, onConfirm, positiveButtonStringRes);
    }

    public boolean isWizardComplete() {
        return FragmentCallbacks.DefaultImpls.isWizardComplete(this);
    }

    public void finishWizard() {
        FragmentCallbacks.DefaultImpls.finishWizard(this);
    }

    public void showWizardPages() {
        FragmentCallbacks.DefaultImpls.showWizardPages(this);
    }

    static {
        // FACTORY is built through the marker constructor because the no-argument one is private.
        FACTORY = new WizardFragmentFactory((DefaultConstructorMarker) null);
        TAG = WizardFragment.class.getName();
    }

    /**
     * Static setters the factory uses to fill the private fields before the fragment is shown.
     */
    public static final void setModel(WizardFragment fragObj, WizardModel model) {
        fragObj.model = model;
    }

    public static final void setOnCompleteCallback(WizardFragment fragObj, Function1<? super FragmentCallbacks, Unit> listener) {
        fragObj.onCompleteCallback = listener;
    }

    public WizardFragment() {
        this.screenName = "WizardFragment";
    }

    /**
     * Builds a WizardFragment with its model and completion callback set in memory; only the model
     * survives recreation, through onSaveInstanceState.
     */
    public static final class WizardFragmentFactory {
        public final WizardFragment create(WizardModel model, Function1<? super FragmentCallbacks, Unit> callback) {
            WizardFragment fragment = new WizardFragment();
            WizardFragment.setModel(fragment, model);
            WizardFragment.setOnCompleteCallback(fragment, callback);
            return fragment;
        }

        /** create under the name the tasks screen and the survey navigator call. */
        public final WizardFragment newInstance(WizardModel model, Function1<? super FragmentCallbacks, Unit> callback) {
            return create(model, callback);
        }

        private WizardFragmentFactory() {
        }

        public WizardFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
