/*
 * Binds spacer items of the search list as a button labelled with the anonymous-response text. The
 * button shows the anonymous icon tinted with the secondary text colour, in the tertiary
 * packed-icon style.
 */
package app.feed.items;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.ui.Button;

import adapters2.ButtonItemAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ContextUtils;
import app.util.ColorUtilsKt;

import feed.list.SearchListItem;

import java.util.List;

public final class AnonymousButtonDelegate extends ButtonItemAdapter<SearchListItem.SpacerItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Only the item's type decides the match; the list and the position are not used.
        return item instanceof SearchListItem.SpacerItem;
    }

    @Override
    protected void onBindViewHolder(SearchListItem.SpacerItem item, ButtonViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so every bind, full or partial, sets text, icon and style again,
        // which also resets a recycled button.
        holder.getButton().setText(R.string.button_response_anonymous);
        holder.getButton().setIcon(R.drawable.ic_anonymous, ColorUtilsKt.getColorValue(ContextUtils.getContext(holder), R.color.text_secondary));
        holder.getButton().setButtonStyle(Button.ButtonStyle.TertiaryWithPackedIcon);
    }
}
