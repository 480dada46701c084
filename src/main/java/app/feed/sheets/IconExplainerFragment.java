/*
 * Shows a sheet that explains a feed icon: a title plus one card-style illustrated explainer with
 * its own title, subtitle and star icon. Injection comes from HiltFragment, which fills tracker
 * when the fragment attaches. The content is added in onViewCreated before the base class runs.
 */
package app.feed.sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import app.branding.BrandingStyler;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IconExplainerFragment extends HiltFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String TAG = IconExplainerFragment.class.getName();
    /**
     * Assigned during HiltFragment.inject through IconExplainerMembersInjector, so it is set only
     * once the fragment has attached.
     */
    public BrandingStyler tracker;

    private final void addExplainer(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Built from the view's context, which under HiltFragment comes from the component-aware
        // inflater.
        IlloExplainer illoExplainer = new IlloExplainer(context, null, 2, null);
        illoExplainer.setCardStyle(true);
        illoExplainer.setTitle(R.string.relevant_comments);
        illoExplainer.setSubtitle(R.string.relevant_comments_explainer);
        IlloExplainer.setIcon$default(illoExplainer, R.drawable.ic_star_circle, 0, 2, (Object) null);
        addBodyView(illoExplainer);
        // Re-reads the view's context for the spacing lookup.
        Context marginContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(marginContext, "view.context");
        // Applies the context's small spacing as the margin on all four sides of the explainer
        // card.
        ViewExtensionsKt.setAllMargins(illoExplainer, ContextDimensionsKt.getSpacingSmall(marginContext));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        setTitleText(getString(R.string.what_is_this_icon));
        addExplainer(view);
        super.onViewCreated(view, bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Takes no arguments, because this sheet needs no event or listener before its view is
         * built.
         */
        public final IconExplainerFragment create() {
            return new IconExplainerFragment();
        }
    }
}
