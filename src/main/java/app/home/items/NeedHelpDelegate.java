/*
 * Callout delegate for the help entry in a feed list: it claims FeedItem.NeedHelpItem and fills
 * the callout with a fixed title, a filled-info icon, a help description and the highlight tint,
 * none of it taken from the item. A tap on the callout runs the callback passed in as
 * onClickMandatoryReadsShowAll, which is stored as onHelpClick.
 */
package app.home.items;

import android.view.View;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ContextUtils;
import app.feed.FeedItem;
import kotlin.jvm.functions.Function0;
import app.tint.ContextDimensionsKt;

import adapters2.CalloutItemAdapter;

import java.util.List;

public final class NeedHelpDelegate extends CalloutItemAdapter<FeedItem.NeedHelpItem> {
    private final Function0<Unit> onHelpClick;

    public NeedHelpDelegate(Function0<Unit> onClickMandatoryReadsShowAll) {
        Intrinsics.checkNotNullParameter(onClickMandatoryReadsShowAll, "onClickMandatoryReadsShowAll");
        this.onHelpClick = onClickMandatoryReadsShowAll;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof FeedItem.NeedHelpItem;
    }

    @Override
    protected void onBindViewHolder(FeedItem.NeedHelpItem item, CalloutItemAdapter.CalloutViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The corner radius comes from the large text-size dimension of the context that
        // ContextUtils.contextOf returns for the holder, so it follows that resource rather than a
        // fixed value.
        holder.getCallout().setRadius(ContextDimensionsKt.getTextSizeLarge(ContextUtils.contextOf(holder)));
        holder.getCallout().setTitle(R.string.title_need_help);
        holder.getCallout().setIcon(R.drawable.ic_infofilled);
        holder.getCallout().setSubtitle(Integer.valueOf(R.string.description_mandatory_read_help));
        holder.getCallout().setTint(R.color.highlight);
        // Set on each bind, so a reused callout always reports to this delegate's callback.
        holder.getCallout().setOnClickListener(view -> onNeedHelpClicked(this, view));
    }

    /**
     * Listener target; the view argument is ignored.
     */
    private static final void onNeedHelpClicked(NeedHelpDelegate this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onHelpClick.invoke();
    }
}
