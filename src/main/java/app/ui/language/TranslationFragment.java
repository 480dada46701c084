/*
 * Shows the language settings screen. It has a title bar with a back button, an optional
 * content-language row, an explainer with a help link, and a row that opens the system language
 * settings. The view binding is bound in onCreateView and read back through BindingHolder, so the
 * setup in onViewCreated depends on that order. Clicks become actions posted on the base
 * fragment's event bus, back-stack pops or settings intents. Dependencies are injected by
 * HiltFragment during attach, before onCreate.
 */
package app.ui.language;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.FragmentTranslationBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.contentlanguage.ContentLanguageNavigation;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import androidx.viewbinding.ViewBinding;

/**
 * A Fragment showing the language and translation settings.
 */
public final class TranslationFragment extends HiltFragment implements BindingHolder<FragmentTranslationBinding> {

    /**
     * This is the fully qualified class name, app.ui.language.TranslationFragment, returned by
     * both getSharedTag and Factory.getTag.
     */
    private static final String TAG = TranslationFragment.class.getName();

    /**
     * The plain class name reported by getScreenName; unlike TAG, it has no package prefix.
     */
    private final String screenName = "TranslationFragment";

    public static final Factory FACTORY = new Factory(null);

    /**
     * Static entry point for callers. getTag yields the same TAG the fragment exposes, and
     * newInstance builds a fragment with no arguments.
     */
    public static final class Factory {

        private Factory() {

        }

        /**
         * The marker is ignored; it only selects this public constructor, which FACTORY calls with
         * null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Get the fragment tag
         */
        public String getTag() {
            return getSharedTag();
        }

        /**
         * Create a new instance of the translation settings Fragment
         */
        public TranslationFragment newInstance() {
            return new TranslationFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The options-menu request is made before the base onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the container does not receive the root here; the returned
        // view is added by the framework.
        FragmentTranslationBinding binding = FragmentTranslationBinding.inflate(inflater, container, false);
        // The binding must pass through bindViewBinding before onViewCreated calls getBinding,
        // which requires a bound binding.
        CoordinatorLayout root = ((FragmentTranslationBinding) bindViewBinding(binding)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The app bar's text view holds the screen title, and its image button acts as back.
        getBinding().appBar.textView.setText(R.string.language_settings);
        getBinding().appBar.imageButton.setOnClickListener(v -> handleBack());

        setupContentLanguage();
        setupOnDemandTranslation();
        setupOpenSettingsButton();

        // Every section is set up synchronously above, so loading is cleared once they are done.
        setLoading(false);
    }

    private void handleBack() {
        popBackStack();
    }

    private void setupContentLanguage() {
        // When content language is disabled, its heading, row and description are all hidden, so
        // no empty section remains. Otherwise the row shows the current language, and a click
        // posts ContentLanguageNavigation on the event bus.
        if (getDataManager().isContentLanguageEnabled()) {
            getBinding().contentLanguage.setOnClickListener(v -> onContentLanguageClicked());

            final GenericListItemView contentLanguageItemView = getBinding().contentLanguage;
            Intrinsics.checkNotNullExpressionValue(contentLanguageItemView, "binding.contentLanguage");

            // Only the language text is given; the other arguments are setSubtitle's defaults.
            contentLanguageItemView.setSubtitle(getDataManager().getContentLanguage(), TextUtils.TruncateAt.END, null, null, null);
        } else {
            ListSeparator listSeparator = getBinding().contentLanguageTitle;
            Intrinsics.checkNotNullExpressionValue(listSeparator, "binding.contentLanguageTitle");
            ViewExtensionsKt.setVisibleOrGone(listSeparator, false);

            GenericListItemView genericItemView = getBinding().contentLanguage;
            Intrinsics.checkNotNullExpressionValue(genericItemView, "binding.contentLanguage");
            ViewExtensionsKt.setVisibleOrGone(genericItemView, false);

            AppCompatTextView textView = getBinding().contentLanguageDesc;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.contentLanguageDesc");
            ViewExtensionsKt.setVisibleOrGone(textView, false);
        }
    }

    private void onContentLanguageClicked() {
        getRxEventBus().post(ContentLanguageNavigation.INSTANCE);
    }

    private void setupOnDemandTranslation() {
        getBinding().explainer.setSubtitle(R.string.language_settings_desc);
        getBinding().explainer.setLinkText(R.string.find_out_more);
        // The listener is a Kotlin function type that returns Unit, hence the explicit
        // Unit.INSTANCE.
        getBinding().explainer.setLinkClickListener(() -> {
            getRxEventBus().post(HelpAction.OnDemandTranslation.INSTANCE);
            return Unit.INSTANCE;
        });
    }

    private void setupOpenSettingsButton() {
        getBinding().appLanguage.setOnClickListener(v -> openLanguageSettings());
    }

    /**
     * Tries the system locale settings first and falls back to the general settings screen when no
     * activity handles the first intent. A short Snackbar appears only if neither can be opened.
     */
    private void openLanguageSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {

            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                // unable to open settings
                Snackbar.make(getBinding().rootLayout, getString(R.string.unable_to_open_settings), Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Pops the parent fragment manager, returning to the screen beneath this fragment.
     */
    public void popBackStack() {
        getParentFragmentManager().popBackStack();
    }

    public static final String getSharedTag() {
        return TAG;
    }

    /**
     * Used by all view setup; getBindingOrNull is the variant for callers that may run without a
     * bound view.
     */
    @Override
    public FragmentTranslationBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public FragmentTranslationBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Untyped entry point that casts to FragmentTranslationBinding, so passing any other binding
     * type throws ClassCastException.
     */
    public ViewBinding bindViewBinding(ViewBinding viewBinding) {
        return bindTypedViewBinding((FragmentTranslationBinding) viewBinding);
    }

    public FragmentTranslationBinding bindTypedViewBinding(FragmentTranslationBinding o) {
        return BindingHolder.DefaultImpls.bindTag(this, o);
    }
}
