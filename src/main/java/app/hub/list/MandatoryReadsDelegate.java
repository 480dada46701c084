/*
 * Fills a card-style explainer for the mandatory-reads banner with a fixed title, an illustration,
 * and a description made of the subtitle text plus a help link on the next line. Nothing is read
 * from the item, so every banner looks the same. The untyped overrides cast their arguments and
 * pass them to the typed versions.
 */
package app.hub.list;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import adapters2.ExplainerItemAdapter;

import java.util.List;

public final class MandatoryReadsDelegate extends ExplainerItemAdapter {

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.MandatoryReadsBanner;
    }

    /**
     * Payloads and the item's contents are ignored; each bind rebuilds the same text from
     * resources.
     */
    protected void onBindViewHolder(HubItem item, ExplainerItemAdapter.ExplainerViewHolder holder, List<Object> payloads) {
        holder.getExplainer().setTitle(R.string.mandatory_reads);

        SpannableStringBuilder span = new SpannableStringBuilder(holder.getExplainer().getResources()
                .getString(R.string.mandatory_reads_explainer_subtitle));

        SpannableStringBuilder link = new SpannableStringBuilder(holder.getExplainer().getResources()
                .getString(R.string.what_are_mandatory_reads));
        // The URLSpan covers the whole link text, from index 0 to its length, and points at the
        // mandatory reads help URL. With EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays
        // outside the link.
        link.setSpan(
                new URLSpan(HelpAction.MandatoryReads.INSTANCE.getUrl()),
                0,
                link.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        IlloExplainer explainer = holder.getExplainer();
        // append changes span in place and returns it. The result is the subtitle, then the
        // platform line separator, then the linked text, so the link starts on its own line.
        SpannableStringBuilder description = span
                .append(System.lineSeparator())
                .append(link);
        IlloExplainer.setDescription$default(explainer, description, null, 2, null);

        holder.getExplainer().setIllustration(R.drawable.ic_mandatory_read_illu);

        // Turns on the card style for the explainer on every bind.
        holder.getExplainer().setCardStyle(true);
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Casting to DiffItem throws ClassCastException for objects of any other type.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The holder must be an ExplainerItemAdapter.ExplainerViewHolder.
        onBindViewHolder((HubItem) item, (ExplainerItemAdapter.ExplainerViewHolder) holder, payloads);
    }
}
