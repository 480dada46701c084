/*
 * Binds divider items of the search list as a survey illustration. The image is widened to the
 * extra-large illustration size and gets the survey drawable through the tinting helper. The whole
 * row then gets small and large relative margins. The item's fields are never read, so every
 * divider looks the same.
 */
package app.feed.items;

import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ContextUtils;
import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;
import app.ui.adapter.ImageItemAdapter;

import feed.list.SearchListItem;

import java.util.List;

public final class SurveyIllustrationDelegate extends ImageItemAdapter<SearchListItem.DividerItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Only the item's type decides the match.
        return item instanceof SearchListItem.DividerItem;
    }

    @Override
    protected void onBindViewHolder(SearchListItem.DividerItem item, ImageViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        View view = holder.getImageView();
        // The existing params are changed in place and then set back, since setLayoutParams is
        // what makes the view lay itself out again. Only the width changes; the height keeps
        // whatever the layout gave it.
        ViewGroup.LayoutParams layoutParams = holder.getImageView().getLayoutParams();
        layoutParams.width = ContextUtils.getContext(holder).getResources().getDimensionPixelSize(R.dimen.illustration_extra_large_size);
        view.setLayoutParams(layoutParams);
        holder.getImageView().setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(ContextUtils.getContext(holder), R.drawable.ic_survey_illu, null));
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // Mask 5: the first and third margins keep their defaults.
        ViewExtensionsKt.setMarginsRelativeDefaults(itemView, null, ContextDimensionsKt.getSpacingSmall(ContextUtils.getContext(holder)), null, ContextDimensionsKt.getSpacingLarge(ContextUtils.getContext(holder)), 5, null);
    }
}
