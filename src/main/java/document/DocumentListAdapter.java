/*
 * Binds DocumentItem entries into generic list rows that show the file name, a subtitle made of a
 * source or owner name and a short date, and an icon chosen from the file extension. Tapping a row
 * pushes a DocumentAction with download set into the click relay that the owning fragment supplied
 * and subscribes to. Item ids come from the document id's hash, which supports stable ids. The
 * external page token is stored here between pages so the fragment can send it with the next
 * query.
 */
package document;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import app.editor.spans.ContextUtils;
import app.search3.ItemAdapter;
import app.util.DateUtilsKt;
import app.util.FileIconKt;
import app.binding.GenericListItemBinding;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.search.UserSearchResource;
import com.welleno.android.core.data.model.ui.DocumentItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import java.util.Arrays;

/**
 * An adapter for the document list
 */
public final class DocumentListAdapter extends ItemAdapter<DocumentItem> {
    /**
     * Supplied by the owner; the adapter only emits into it, once per row tap.
     */
    private final PublishRelay<DocumentAction> onDocumentClickRelay;
    /**
     * Null until the fragment sets it from a search result; it is read back when the next page is
     * requested.
     */
    private String externalPageToken;

    public final String getExternalPageToken() {
        return this.externalPageToken;
    }

    public final void setExternalPageToken(String externalPageToken) {
        this.externalPageToken = externalPageToken;
    }

    public DocumentListAdapter(Fragment fragment, PublishRelay<DocumentAction> onDocumentClickRelay) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onDocumentClickRelay, "onDocumentClickRelay");
        this.onDocumentClickRelay = onDocumentClickRelay;
    }

    /**
     * Mask 4 makes forward fall back to false while download stays true.
     */
    private static final void onDocumentClick$lambda$1(DocumentListAdapter adapter, DocumentItem document, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(document, "$document");
        adapter.onDocumentClickRelay.accept(new DocumentAction(document, true, false, 4, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final DocumentItem document = this.getItem(position);
        DocumentListAdapter.DocumentViewHolder viewHolder = (DocumentListAdapter.DocumentViewHolder) holder;
        viewHolder.getListItemView().setTitle(document.getFileName(), null);
        String displayName;
        CharSequence sourceName;
        // Non-blink documents use their source name when they have one; blink documents, or
        // documents with no source name, fall back to the owning user's display name and then to
        // an empty string.
        if (!document.isBlink() && document.getDocumentSourceName() != null) {
            sourceName = document.getDocumentSourceName();
        } else {
            UserSearchResource user = document.getUser();
            if (user != null) {
                displayName = user.getDisplayName();
            } else {
                displayName = null;
            }


            if (displayName == null) {
                sourceName = "";
            } else {
                sourceName = displayName;
            }
        }

        String dateText;
        // Blink documents show their creation date, all others their last modification date.
        if (!document.isBlink()) {
            dateText = DateUtilsKt.formatShortDate(document.getLastModifiedAt());
        } else {
            dateText = DateUtilsKt.formatShortDate(document.getCreatedAt());
        }

        GenericListItemView listItemView = viewHolder.getListItemView();
        boolean hasSourceName;
        // A missing or empty source name leaves only the date in the subtitle.
        if (sourceName != null && sourceName.length() > 0) {
            hasSourceName = true;

        } else {
            hasSourceName = false;
        }

        String subtitle;
        if (!hasSourceName) {
            subtitle = dateText;
        } else {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String separator = ContextUtils.getContext(holder).getString(R.string.dot_separator);
            // The parts are joined with single spaces as source, separator, date; the separator is
            // a string resource read through the holder's context.
            Object[] formatArgs = Arrays.copyOf(new Object[]{sourceName, separator, dateText}, 3);
            String formatted = String.format("%s %s %s", formatArgs);
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            subtitle = formatted;
        }

        // Long subtitles are cut at the end with an ellipsis.
        listItemView.setSubtitle(subtitle, TextUtils.TruncateAt.END, null, null, null);
        // No tint and the default shape; the zero_dp padding and the raw-icon flag are passed
        // explicitly.
        viewHolder.getListItemView().setIcon(FileIconKt.fileIconResource(ContextUtils.getContext(holder), document.getExtension()), null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.zero_dp, true);
        // CENTER_INSIDE scales the file icon to fit inside the avatar without cropping it.
        viewHolder.getListItemView().getIcon().getAvatar().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The listener is replaced on every bind, so a recycled row always reports the document
        // currently bound to it.
        holder.itemView.setOnClickListener(view -> onDocumentClick$lambda$1(this, document, view));
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        GenericListItemBinding binding = GenericListItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new DocumentListAdapter.DocumentViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        // The id string's hashCode, widened to long, serves as the stable id the fragment turns
        // on; documents without an id get -1.
        String id = this.getItem(position).getId();
        long itemId;
        if (id != null) {
            itemId = (long) id.hashCode();
        } else {
            itemId = -1L;
        }

        return itemId;
    }

    /**
     * Keeps the list item view taken from the inflated binding, so a bind does not have to look it
     * up each time.
     */
    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView listItemView;

        public DocumentViewHolder(GenericListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            GenericListItemView genericItem = binding.listItem;
            Intrinsics.checkNotNullExpressionValue(genericItem, "binding.listItem");
            this.listItemView = genericItem;
        }

        public final GenericListItemView getListItemView() {
            return this.listItemView;
        }
    }
}
