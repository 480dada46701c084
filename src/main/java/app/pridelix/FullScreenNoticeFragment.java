/*
 * Shows a full-screen notice whose text, colours, artwork and help link all come from the
 * NoticeContent built for one notice type. The type is set by the factory before the fragment is
 * shown, or read back from saved state; if neither yields a value, the host activity is finished
 * and nothing is bound. Once the view exists, onViewCreated hides navigation, makes back finish
 * the activity and binds the content. For dismissible types it also listens on the event bus for
 * Hide events, which pop the back stack. onDestroyView removes the back handler and drops those
 * subscriptions.
 */
package app.pridelix;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.FullScreenNoticeAction;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import app.util.ColorUtilsKt;
import com.welleno.android.ui.widget.coreui.IlloExplainer;
import app.util.UrlClickHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.binding.FullScreenNoticeBinding;
import notice.NoticeContent;
import viewbinding.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FullScreenNoticeFragment extends FullScreenNoticeBaseFragment implements ViewBindings<FullScreenNoticeBinding> {

    /** Class name of this fragment. */
    public static final String TAG = FullScreenNoticeFragment.class.getName();

    public static final class FullScreenNoticeFactory {

        private FullScreenNoticeFactory() {}

        /** Returns a new fragment set up to show the given notice type. */
        public final FullScreenNoticeFragment newInstance(final FullScreenNoticeAction.NoticeType type) {
            final FullScreenNoticeFragment fragment = new FullScreenNoticeFragment();
            assignType(fragment, type);
            return fragment;
         }
    }

    
    /**
     * Shared factory instance; callers create fragments through companion.newInstance.
     */
    public static final FullScreenNoticeFactory companion = new FullScreenNoticeFactory();
    
    /**
     * Writes the field directly rather than into arguments, so after the system recreates the
     * fragment the type comes back only through onSaveInstanceState and restoreType.
     */
    public static final void assignType(final FullScreenNoticeFragment fragment, final FullScreenNoticeAction.NoticeType type) {
        fragment.noticeType = type;
    }

    private final String screenName = "FullScreenNoticeFragment";

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Null on an instance that did not come from the factory, and after recreation until
     * restoreType fills it from the saved bundle.
     */
    private FullScreenNoticeAction.NoticeType noticeType;

    /**
     * Holds the Hide subscription; it is cleared in onDestroyView so no event reaches a fragment
     * without a view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Needs the binding and a non-null noticeType, so it runs only from onViewCreated after
     * restoreType has returned true.
     */
    private final void bindState() {
        final NoticeContent display = NoticeContent.factory.create(noticeType);
        bindHeader(display);
        bindContent(display);
        applyBackground(display);
        bindLink(display);
    }

    /**
     * The link text is set whenever a label resource exists, but a click listener is attached only
     * when a HelpAction exists too. The Unit result, null when either is missing, is ignored by
     * bindState.
     */
    private final Unit bindLink(final NoticeContent display) {
        final Number labelResource = display.getHelpLabelRes();
        Unit result = null;
        if (labelResource != null) {
            getBinding().fullScreenExplainer.setLinkText(labelResource.intValue());
            final HelpAction action = display.getHelpAction();
            if (action != null) {

                // A click on the link posts the HelpAction itself on the event bus.
                final Function0<Unit> linkClick = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dispatchLinkClick();
                        return Unit.INSTANCE;
                    }
                    public final void dispatchLinkClick() {
                        getRxEventBus().post(action);
                    }
                };
                getBinding().fullScreenExplainer.setLinkClickListener(linkClick);
                result = Unit.INSTANCE;
            }
        }
        return result;
    }

    private final void bindHeader(final NoticeContent display) {
        getBinding().fullScreenExplainer.setTitle(display.getTitle(requireContext()));
        getBinding().fullScreenExplainer.setTitleColor(display.getTextColor());
        // Links tapped inside the description arrive as URL strings, which are parsed and passed
        // to openLink.
        final Function1 urlClick = new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return Unit.INSTANCE;
            }
            public final void invoke(final String it) {
                openLink(Uri.parse(it));
            }
            
        };
        getBinding().fullScreenExplainer.setDescription(display.getDescription(requireContext()), new UrlClickHandler(urlClick));
        getBinding().fullScreenExplainer.setSubtitleColor(display.getSecondaryTextColor());
    }

    /**
     * Icon content gets a tinted icon and illustration content a plain drawable; any other
     * presentation leaves the explainer's artwork unchanged.
     */
    private final void bindContent(final NoticeContent display) {
        final NoticeContent.Presentation presentation = display.getIcon();
        if (presentation instanceof NoticeContent.Presentation.IconStyle) {
            bindNoticeText((NoticeContent.Presentation.IconStyle) presentation);
        } else {
            if (presentation instanceof NoticeContent.Presentation.IllustrationStyle) {
                bindIllustration((NoticeContent.Presentation.IllustrationStyle) presentation);
            }
        }
    }

    private final void bindIllustration(final NoticeContent.Presentation.IllustrationStyle illustration) {
        getBinding().fullScreenExplainer.setIllustration(AppCompatResources.getDrawable(requireContext(), illustration.getIllustrationRes()));
    }

    private final void bindNoticeText(final NoticeContent.Presentation.IconStyle iconStyle) {
        // The icon colour resource is resolved to a colour value against the current context
        // before tinting.
        IlloExplainer.setIllustrationWithTint$default(getBinding().fullScreenExplainer, iconStyle.getIconRes(), ColorUtilsKt.getColorValue(requireContext(), iconStyle.getIconColor()), 0, null, 12, null);
    }

    private final void applyBackground(final NoticeContent display) {
        // The accent colour resource id is resolved to a colour int for the root background.
        int colorInt = ContextCompat.getColor(requireContext(), display.getAccentColor());
        getBinding().rootLayout.setBackgroundColor(colorInt);
    }

    /**
     * Returns false only when the type cannot be found: with a null field and a missing or empty
     * "TYPE_KEY" entry, the activity is finished. A stored name is turned back into the enum with
     * valueOf, which throws for a name that matches no constant.
     */
    private final boolean restoreType(Bundle savedInstanceState) {
        if (noticeType == null) {
            final String storedType = (savedInstanceState != null) ? savedInstanceState.getString("TYPE_KEY") : null;
            if ((storedType == null) || (storedType.length() <= 0)) {
                requireActivity().finish();
                return false;
            } else {
                noticeType = FullScreenNoticeAction.NoticeType.valueOf(storedType);
            }
        }
        return true;
    }

    private final void observeHideEvents() {
        
        // Local copy so the dismissible check reads the field once.
        final FullScreenNoticeAction.NoticeType noticeType = this.noticeType;
        if ((noticeType != null) ? noticeType.isDismissible() : false) {
            
            final Function1 hideHandler = new Function1() {

                /**
                 * The hide event is handled only when the {@link FullScreenNoticeAction.NoticeType} is dismissible.
                 * In this case we can navigate back.
                 */
                public final void invoke(FullScreenNoticeAction.Hide hide) {
                    getParentFragmentManager().popBackStack();
                }

                @Override
                public java.lang.Object invoke(Object p1) {
                    invoke((FullScreenNoticeAction.Hide) p1);
                    return Unit.INSTANCE;
                }
            };
            // The bus is subscribed on the io scheduler and results are delivered on the main
            // thread, so popBackStack runs on the UI thread; distinctUntilChanged drops a Hide
            // equal to the one just before it.
            disposables.add(getRxEventBus().observe(FullScreenNoticeAction.Hide.class).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> acceptEvent(hideHandler, data)));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        FullScreenNoticeBinding mBinding = FullScreenNoticeBinding.inflate(inflater, container, false);
        final FullScreenNoticeBinding resource = (FullScreenNoticeBinding) bindViewBinding(mBinding);
        return resource.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the handler that refers to this fragment, so back presses stop reaching it once
        // its view is gone.
        setBackHandler(null);
        disposables.clear();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (noticeType != null) {
            outState.putString("TYPE_KEY", noticeType.name());
        } else {
            // restoreType reads a null entry as missing and then finishes the activity.
            outState.putString("TYPE_KEY", null);
        }
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stops before any binding when restoreType has already finished the activity.
        if (!restoreType(savedInstanceState)) {
            return;
        }
        setNavigationVisible(java.lang.Boolean.valueOf(false));
        // Back closes the whole host activity rather than popping this fragment, and returning
        // true marks the press as handled.
        final Function0<Boolean> backHandler = new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return finishActivity();
            }
            
        };
        setBackHandler(backHandler);
        bindState();
        observeHideEvents();
    }

    public final boolean finishActivity() {
        requireActivity().finish();
        return true;
    }

    /**
     * Bridges the Rx consumer lambda to the Kotlin function object.
     */
    private static final void acceptEvent(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    /**
     * Stores the inflated binding through ViewBindings so getBinding can return it later.
     */
    public ViewBinding bindViewBinding(ViewBinding binding) {
        return setBinding((FullScreenNoticeBinding) binding);
    }

    public FullScreenNoticeBinding setBinding(FullScreenNoticeBinding binding) {
        return ViewBindings.DefaultImpls.setBinding(this, binding);
    }

    @Override
    public FullScreenNoticeBinding getBinding() {
        return ViewBindings.DefaultImpls.getBinding(this);
    }

    @Override
    public FullScreenNoticeBinding getViewBinding() {
        return ViewBindings.DefaultImpls.getViewBinding(this);
    }
}
