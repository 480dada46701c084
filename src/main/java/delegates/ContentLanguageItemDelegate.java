/*
 * Renders content language entries of a mixed DiffItem list as rows built in code, with no layout
 * resource. The adapter asks isForViewType which rows belong here, onCreateViewHolder builds a
 * holder, and onBindViewHolder fills the holder's two texts and wires the tap to the relay
 * supplied by the owner.
 */
package delegates;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import java.util.List;

/**
 * One row of the content language list: the language's name over its native name. A tap sends
 * the language on the relay.
 */
public final class ContentLanguageItemDelegate
        extends AbsListItemAdapterDelegate<ContentLanguageItem.ContentLanguage, DiffItem, ContentLanguageItemDelegate.LanguageHolder> {
    private final PublishRelay<ContentLanguageItem.ContentLanguage> languageRelay;

    public ContentLanguageItemDelegate(PublishRelay<ContentLanguageItem.ContentLanguage> languageRelay) {
        this.languageRelay = languageRelay;
    }

    @Override
    protected boolean isForViewType(@NonNull DiffItem item, @NonNull List<DiffItem> items, int position) {
        // Any other DiffItem in the same list is left to another delegate.
        return item instanceof ContentLanguageItem.ContentLanguage;
    }

    @NonNull
    @Override
    protected LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new LanguageHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContentLanguageItem.ContentLanguage item, @NonNull LanguageHolder holder, @NonNull List<Object> payloads) {
        holder.name.setText(item.getName());
        holder.nativeName.setText(item.getNativeName());
        // Each bind replaces the listener, so a recycled row sends the language it now shows.
        // Payloads are ignored, so every bind rebinds the whole row.
        holder.itemView.setOnClickListener(v -> languageRelay.accept(item));
    }

    public static final class LanguageHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView nativeName;

        LanguageHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            // RecyclerView.LayoutParams because the row is a direct child of the list: full width,
            // and height fitting both lines.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Converts 16 dp to pixels for this screen. At density 2.0 this is 32, giving 32 px at
            // the sides and 16 px at top and bottom through the integer halving.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
            row.setPadding(padding, padding / 2, padding, padding / 2);
            name = new TextView(parent.getContext());
            // Only the name is enlarged to 16 sp; the native name keeps the TextView default size.
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            nativeName = new TextView(parent.getContext());
            // Added in this order, so the name sits above the native name.
            row.addView(name);
            row.addView(nativeName);
        }
    }
}
