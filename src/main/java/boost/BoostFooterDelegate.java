/*
 * Draws the footer row for FeedEventHidden items: an info icon, fixed footer text and a
 * find-out-more link. Tapping the link passes HelpAction.BoostPostAdmin to the callback given at
 * construction, which differs from the BoostPost action the explainer sends.
 */
package boost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import adapters2.FooterItemAdapter;
import feed.action.FeedEventAction;

import java.util.List;

public final class BoostFooterDelegate extends FooterItemAdapter<FeedEventAction> {

  private final Function1<HelpAction, Unit> onBoostHelpAction;

  @SuppressWarnings("unchecked")
  public BoostFooterDelegate(Function1<? super HelpAction, Unit> onBoostHelpAction) {
    super();
    // The wildcard is narrowed so the callback can be stored with a plain HelpAction type.
    this.onBoostHelpAction = (Function1<HelpAction, Unit>) onBoostHelpAction;
  }

  @Override
  protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
    return item instanceof FeedEventAction.FeedEventHidden;
  }

  @Override
  protected void onBindViewHolder(FeedEventAction item, FooterItemAdapter.FooterViewHolder holder, List<Object> payloads) {

    // The cast item carries nothing the footer uses, and isForViewType limits binding to
    // FeedEventHidden items.
    FeedEventAction.FeedEventHidden feedEventHidden = (FeedEventAction.FeedEventHidden) item;

    holder.getFooter().setText(R.string.boost_posts_footer);
    holder.getFooter().setIcon(R.drawable.ic_infofilled);
    holder.getFooter().setLink(R.string.find_out_more, () -> {
      onBoostHelpAction.invoke(HelpAction.BoostPostAdmin.INSTANCE);
      return Unit.INSTANCE;
    });

  }

}
