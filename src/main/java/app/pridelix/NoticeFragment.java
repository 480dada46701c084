/*
 * Shows an upgrade notice with the app's version name in its title and a button that opens the
 * Play Store. The allowClose flag is set by the factory and kept across recreation under
 * "ALLOW_CLOSE"; it decides whether the toolbar is shown and whether back leaves the screen.
 * onViewCreated fills in the texts, hides navigation, installs handleBack as the back handler,
 * sets up the toolbar and wires the button. onDestroyView removes the back handler.
 */
package app.pridelix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;

import app.binding.UpgradeNoticeBinding;
import navigation.NavigationHost;
import navigation.ToolbarNavigator;
import app.util.ApplicationContextKt;
import app.util.ContextUtilsKt2;
import viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;

public final class NoticeFragment extends NoticeBaseFragment implements ToolbarNavigator, ViewBindings<UpgradeNoticeBinding> {

    public static final class NoticeFragmentFactory {

        private NoticeFragmentFactory() {}

        /** Returns a new fragment; closable decides whether the user may leave it. */
        public final NoticeFragment newInstance(final boolean closable) {
            final NoticeFragment fragment = new NoticeFragment();
            // setAllowClose writes a plain field, so the value survives recreation only through
            // onSaveInstanceState and onCreate.
            fragment.setAllowClose(closable);
            return fragment;
        }
    }

    /** Class name of this fragment. */
    public static final String TAG = NoticeFragment.class.getName();
    public final void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    /**
     * Shared factory instance used as companion.newInstance.
     */
    public static final NoticeFragmentFactory companion = new NoticeFragmentFactory();

    private final String screenName = "NoticeFragment";

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     If true, the toolbar with its close navigation is shown and back may leave this screen.
     */
    private boolean allowClose;
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        UpgradeNoticeBinding mBinding = UpgradeNoticeBinding.inflate(inflater, container, false);
        final UpgradeNoticeBinding resource = (UpgradeNoticeBinding) bindViewBinding(mBinding);
        return resource.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the handler set in onViewCreated so back no longer reaches handleBack once the
        // view is gone.
        setBackHandler(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key falls back to the current value, so a bundle without it leaves the
        // factory's choice unchanged.
        if (savedInstanceState != null) {
            allowClose = savedInstanceState.getBoolean("ALLOW_CLOSE", allowClose);
        } else {
            allowClose = allowClose;
        }
    }
    
    /**
     * This is fired as the back event, either hardware button or navigation arrow. If we can close, trigger the navigation.
     */
    public final boolean handleBack() {
        // Always returns true, so back is consumed even when allowClose is false and nothing else
        // happens. With allowClose true, closeNotice runs if the navigator reports closable;
        // otherwise this fragment pops off the parent back stack.
        if (allowClose) {
            if (isClosable()) {
                closeNotice();
            } else {
                getParentFragmentManager().popBackStack();
            }
        }
        return true;
    }

    private final void setupToolbar() {
        androidx.appcompat.widget.Toolbar toolbarView;
        // getView is null before onCreateView and after the view is destroyed, and then neither
        // branch changes anything, so this must run from onViewCreated.
        View view = getView();
        if (view != null) {
            toolbarView = ((androidx.appcompat.widget.Toolbar)view.findViewById(R.ViewIds.toolbar));
        } else {
            toolbarView = null;
        }
        
        if (allowClose) {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.VISIBLE);
            }
            if (toolbarView != null) {
                // The toolbar's navigation icon pops the back stack directly, without the
                // isClosable check that handleBack makes.
                toolbarView.setNavigationOnClickListener((l) -> onToolbarNavigate(NoticeFragment.this, l));
            }
        } else {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.GONE);
            }
        }
    }
    
    private static final void onToolbarNavigate(NoticeFragment this$0, View view) {
        this$0.getParentFragmentManager().popBackStack();
    }

    /**
     * Upgrade button handler; showCloseDialog opens the Play Store.
     */
    private static final void onButtonClick(NoticeFragment this$0, View view) {
        this$0.showCloseDialog();
    }
    
    public void onSaveInstanceState(final Bundle outState) {
        // Read back in onCreate so a recreated fragment keeps the same close behaviour.
        outState.putBoolean("ALLOW_CLOSE", allowClose);
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version name comes from the application's build config and fills the title's format
        // argument.
        String version = ApplicationContextKt.asBuildConfigApplication(requireContext()).getVersionName();
        getBinding().updateTitle.setText(getString(R.string.upgrade_soon_title, version));
        getBinding().updateDescription.setText(getString(R.string.upgrade_soon_messsage));
        // Asks the base to hide navigation while the notice is on screen.
        setNavigationVisible(java.lang.Boolean.valueOf(false));
        final Function0<Boolean> closeHandler = new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return handleBack();
            }
            
        };
        // Back presses from the host go to handleBack until onDestroyView clears this handler.
        setBackHandler(closeHandler);
        setupToolbar();
        getBinding().upgradeButton.setOnClickListener((button) -> onButtonClick(NoticeFragment.this, button));
    }

    private final void showCloseDialog() {
        ContextUtilsKt2.openPlayStore$default(requireContext(), null, 1, null);
    }

    /**
     * The remaining navigator and binding methods pass straight to the interfaces' default
     * implementations.
     */
    @Override
    public void showAction(int i1, int i2, Function0<Unit> action, Integer integer) {
        ToolbarNavigator.DefaultImpls.showAction(this, i1, i2, action, integer);
    }

    @Override
    public boolean isClosable() {
        return ToolbarNavigator.DefaultImpls.isClosable(this);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        ToolbarNavigator.DefaultImpls.pushFragment(this, fragment);
    }

    @Override
    public NavigationHost getNavigationHost() {
        return ToolbarNavigator.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public UpgradeNoticeBinding getBinding() {
        return ViewBindings.DefaultImpls.getBinding(this);
    }

    @Override
    public UpgradeNoticeBinding getViewBinding() {
        return ViewBindings.DefaultImpls.getViewBinding(this);
    }

    public void closeNotice() {
        ToolbarNavigator.DefaultImpls.closeNotice(this);
    }

    public ViewBinding bindViewBinding(ViewBinding binding) {
        return setBinding((UpgradeNoticeBinding) binding);
    }

    public UpgradeNoticeBinding setBinding(UpgradeNoticeBinding binding) {
        return ViewBindings.DefaultImpls.setBinding(this, binding);
    }
}
