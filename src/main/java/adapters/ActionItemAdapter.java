/*
 * Binds list items that are CalloutModel instances into a callout view and forwards taps on
 * clickable callouts to a relay that the caller supplies. The delegate claims a position by
 * checking the item at that index. Each bind sets the corner radius, title, subtitle, link text,
 * tint and icon, and installs a click listener. The listener reads the model's click flag when the
 * tap happens, before pushing the model onward.
 */
package adapters;

import android.view.View;

import adapters2.CalloutItemAdapter;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import app.tint.ContextDimensionsKt;

import app.editor.spans.ContextUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.model.CalloutModel;
import com.jakewharton.rxrelay2.PublishRelay;

public final class ActionItemAdapter extends CalloutItemAdapter<DiffItem> {

    /**
     * Receives each tapped model; subscribers outside this adapter decide what a click does.
     */
    private final PublishRelay<CalloutModel> clickRelay;

    public ActionItemAdapter(PublishRelay<CalloutModel> clickRelay) {
        Intrinsics.checkNotNullParameter(clickRelay, "clickRelay");
        this.clickRelay = clickRelay;
    }

    /**
     * Runs from the listener set in onBindViewHolder. The flag is read at tap time, so a model
     * whose click flag is off emits nothing even though a listener is attached.
     */
    private static final void handleClick(final DiffItem item, final ActionItemAdapter adapter, final View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (((CalloutModel) item).isEnableClick()) {
            adapter.clickRelay.accept((CalloutModel) item);
        }
    }

    @Override
    protected boolean isForViewType(final DiffItem item, final List<DiffItem> items, final int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Tests items.get(position) rather than the item argument; any other type at that index is
        // left to another delegate.
        return items.get(position) instanceof CalloutModel;
    }

    @Override
    protected void onBindViewHolder(final DiffItem item, final CalloutViewHolder holder, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        final CalloutModel model = (CalloutModel) item;

        // Adjust corner radius.
        holder.getCallout().setRadius(
                ContextDimensionsKt.getTextSizeLarge(ContextUtils.getContext(holder))
        );

        holder.getCallout().setTitle(model.getTitle());
        holder.getCallout().setSubtitle(model.getSubtitle());
        holder.getCallout().setLinkText(model.getLinkText());
        holder.getCallout().setTint(model.getTint());
        holder.getCallout().setIcon(model.getIcon());

        final ActionItemAdapter adapter = this;
        // The lambda captures the item from this bind, so a tap reports the model the holder
        // currently shows rather than one from an earlier bind.
        holder.getCallout().setOnClickListener(view -> handleClick(item, adapter, view));
    }
}
