/*
 * Binds the empty state of a reaction list into an explainer view. It claims positions whose entry
 * is an Empty item, then fills the title, a formatted description and a tinted illustration from
 * whichever optional resource ids that item carries.
 */
package app.feed.reactions2;

import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ReactionListItem;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ContextUtils;

import adapters2.ExplainerItemAdapter;

import java.util.List;

public final class EmptyReactionDelegate extends ExplainerItemAdapter<ReactionListItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // The check uses the entry at position in items, and the item argument is only
        // null-checked.
        return items.get(position) instanceof ReactionListItem.Empty;
    }

    @Override
    protected void onBindViewHolder(ReactionListItem item, ExplainerItemAdapter.ExplainerViewHolder holder, List<Object> payloads) {
        // Stays null when the item has no background tint, and is then passed on as is to the
        // illustration call.
        Integer tintColor = null;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast relies on isForViewType having matched an Empty entry, and any other subtype
        // would throw ClassCastException here.
        ReactionListItem.Empty reactionItem = (ReactionListItem.Empty) item;
        Number number = reactionItem.getTitleRes();
        // With no title id, the tag, title and description are all left as the view already had
        // them.
        if (number != null) {
            int it = number.intValue();
            holder.getExplainer().setTag(it);
            holder.getExplainer().setTitle(it);
            IlloExplainer explainer = holder.getExplainer();
            // The description is the reaction_empty format filled with the resolved title text, so
            // the title string is looked up a second time here.
            String string = ContextUtils.getContext(holder).getString(R.string.reaction_empty, ContextUtils.getContext(holder).getString(it));
            Intrinsics.checkNotNullExpressionValue(string, "holder.context.getString\u2026tString(it)\n            )");
            explainer.setDescription(string, null);
        }
        Number backgroundTint = reactionItem.getBackgroundTint();
        if (backgroundTint != null) {
            int it2 = backgroundTint.intValue();
            // Turns the colour resource id into a colour value through the holder's context.
            tintColor = Integer.valueOf(ContextCompat.getColor(ContextUtils.getContext(holder), it2));
        }
        Number imageRes = reactionItem.getImageRes();
        // With no image id the illustration is not touched, even when a tint was resolved above.
        if (imageRes != null) {
            int it3 = imageRes.intValue();
            IlloExplainer.setIllustrationWithTint$default(holder.getExplainer(), it3, null, 0, tintColor, 4, null);
        }
    }
}
