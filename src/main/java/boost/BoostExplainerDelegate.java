/*
 * Shows the empty-state explainer for the boost list: isForViewType claims only FeedEventEmpty
 * items, and binding sets a large horn illustration, a title, a subtitle and a help-guide link.
 * Tapping the link sends HelpAction.BoostPost to the callback supplied at construction.
 */
package boost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import adapters2.ExplainerItemAdapter;
import feed.action.FeedEventAction;

import java.util.List;

public final class BoostExplainerDelegate extends ExplainerItemAdapter<FeedEventAction> {

    private final Function1<HelpAction, Unit> onBoostHelpAction;

    @SuppressWarnings("unchecked")
    public BoostExplainerDelegate(Function1<? super HelpAction, Unit> onBoostHelpAction) {
        super();
        this.onBoostHelpAction = (Function1<HelpAction, Unit>) onBoostHelpAction;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof FeedEventAction.FeedEventEmpty;
    }

    @Override
    protected void onBindViewHolder(FeedEventAction item, ExplainerItemAdapter.ExplainerViewHolder holder, List<Object> payloads) {

        // The cast value is unused, because the explainer content is fixed and does not depend on
        // the item.
        FeedEventAction.FeedEventEmpty feedEventEmpty = (FeedEventAction.FeedEventEmpty) item;

        holder.getExplainer().setIllustrationLargeSize();
        holder.getExplainer().setIllustration(R.drawable.ic_horn_illu);
        holder.getExplainer().setTitle(R.string.boost_post_explainer_title);
        holder.getExplainer().setSubtitle(R.string.boost_post_explainer_subtitle);
        holder.getExplainer().setLinkText(R.string.read_help_guide);
        // The link listener has a Kotlin function type, so the lambda returns Unit.INSTANCE after
        // invoking the callback.
        holder.getExplainer().setLinkClickListener(() -> {
            onBoostHelpAction.invoke(HelpAction.BoostPost.INSTANCE);
            return Unit.INSTANCE;
        });

    }

}
