/*
 * Registers the list delegates that draw the rows of the boost screen. Each delegate is wired to
 * one of two callbacks that the hosting screen passes in.
 */
package app.feed.boost;

import app.fragments.DiffItemAdapter;

import boost.BoostEngagementViewDelegate;
import boost.BoostExplainerDelegate;
import boost.BoostFooterDelegate;
import boost.ImproveReachDelegate;
import boost.ShareWithMoreDelegate;

import com.welleno.android.core.data.model.ui.base.HelpAction;

import feed.action.BoostPostEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BoostPostAdapter extends DiffItemAdapter {
    public final void buildBoostItems(Function1<? super HelpAction, Unit> onBoostHelpAction, Function1<? super BoostPostEvent, Unit> onBoostAction) {
        Intrinsics.checkNotNullParameter(onBoostHelpAction, "onBoostHelpAction");
        Intrinsics.checkNotNullParameter(onBoostAction, "onBoostAction");
        // The reach, engagement and share delegates forward BoostPostEvent actions to
        // onBoostAction. The explainer and footer delegates forward HelpAction values to
        // onBoostHelpAction.
        delegatesManager.addDelegate(new ImproveReachDelegate(onBoostAction)).addDelegate(new BoostEngagementViewDelegate(onBoostAction)).addDelegate(new ShareWithMoreDelegate(onBoostAction)).addDelegate(new BoostExplainerDelegate(onBoostHelpAction)).addDelegate(new BoostFooterDelegate(onBoostHelpAction));
    }
}
