/*
 * Connects the translation settings screen to typed fields. These are a nested app bar binding, an
 * AppBarLayout, two GenericListItemView rows, each with an AppCompatTextView description, a
 * ListSeparator and an IlloExplainer, all under a CoordinatorLayout root. inflate builds the tree
 * and passes it to bind. bind resolves each required child in order, builds the nested
 * AppBarBinding from its subtree, and throws with the name of the first missing id. rootLayout and
 * the private root are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import app.ui.binding.AppBarBinding;

public final class FragmentTranslationBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final GenericListItemView appLanguage;

    @NonNull
    public final AppCompatTextView appLanguageDesc;

    @NonNull
    public final GenericListItemView contentLanguage;

    @NonNull
    public final AppCompatTextView contentLanguageDesc;

    @NonNull
    public final ListSeparator contentLanguageTitle;

    @NonNull
    public final IlloExplainer explainer;

    @NonNull
    public final CoordinatorLayout rootLayout;

    private FragmentTranslationBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarBinding appBar, @NonNull GenericListItemView appLanguage,
            @NonNull AppCompatTextView appLanguageDesc, @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout rootLayout, @NonNull GenericListItemView contentLanguage,
            @NonNull AppCompatTextView contentLanguageDesc,
            @NonNull ListSeparator contentLanguageTitle, @NonNull IlloExplainer explainer) {
        this.root = rootView;
        this.appBar = appBar;
        this.appLanguage = appLanguage;
        this.appLanguageDesc = appLanguageDesc;
        this.appBarLayout = appBarLayout;
        this.rootLayout = rootLayout;
        this.contentLanguage = contentLanguage;
        this.contentLanguageDesc = contentLanguageDesc;
        this.contentLanguageTitle = contentLanguageTitle;
        this.explainer = explainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTranslationBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated unattached so layout params come from parent. It is added to parent only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_translation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTranslationBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.app_bar;
            // The app_bar view is found as a plain View because it is passed to
            // AppBarBinding.bind. The field appBar stores the binding that call returns, not the
            // view.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so it has already happened even
            // if a later child turns out to be absent and this method then throws.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.app_language;
            GenericListItemView appLanguage = ViewBindings.findChildViewById(rootView, id);
            if (appLanguage == null) {
                break missingId;
            }

            id = R.id.app_language_desc;
            AppCompatTextView appLanguageDesc = ViewBindings.findChildViewById(rootView, id);
            if (appLanguageDesc == null) {
                break missingId;
            }

            // appbar, the AppBarLayout, and app_bar, the nested binding's root, are distinct ids.
            // Swapping them would bind the wrong view or fail the cast.
            id = R.id.appbar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The root itself serves as rootLayout. A root that is not a CoordinatorLayout throws
            // ClassCastException here, after four children were found.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            id = R.id.content_language;
            GenericListItemView contentLanguage = ViewBindings.findChildViewById(rootView, id);
            if (contentLanguage == null) {
                break missingId;
            }

            id = R.id.content_language_desc;
            AppCompatTextView contentLanguageDesc = ViewBindings.findChildViewById(rootView, id);
            if (contentLanguageDesc == null) {
                break missingId;
            }

            id = R.id.content_language_title;
            // ListSeparator and IlloExplainer are specific view classes. A view with the same id
            // but a different class throws ClassCastException on assignment rather than breaking
            // out.
            ListSeparator contentLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentLanguageTitle == null) {
                break missingId;
            }

            id = R.id.explainer;
            IlloExplainer explainer = ViewBindings.findChildViewById(rootView, id);
            if (explainer == null) {
                break missingId;
            }

            return new FragmentTranslationBinding((CoordinatorLayout) rootView, binding_appBar,
                    appLanguage, appLanguageDesc, appBarLayout, rootLayout, contentLanguage,
                    contentLanguageDesc, contentLanguageTitle, explainer);
        }
        // Reached only by a break, so id is the last id tried: the first one in lookup order that
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
