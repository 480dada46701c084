/*
 * Shows a conversation's documents as rows in a RecyclerView and turns user actions into two relay
 * streams that the owning screen subscribes to. onCreateViewHolder inflates a row and finds its
 * AttachmentView. onBindViewHolder fills that view from the item at the position, sends its clicks
 * to attachmentClicks, and pushes the current item count to loadMoreRelay when the last row is
 * bound. setItems replaces the list whole, so the caller must call a notify method afterwards.
 * Item ids come from each item's id, so they stay stable when the list changes.
 */
package app.hilt2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.conversation.ConversationContent;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.jakewharton.rxrelay2.PublishRelay;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import view.rx.ViewObservables;

public final class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> implements AttachmentRenderer {
    /**
     * Set by the owning fragment in its onCreate; nothing in this class reads it.
     */
    public Fragment fragment;
    /**
     * Emits the bound item each time its row is clicked; it is created once, so subscribers keep
     * the same stream across rebinds.
     */
    private final PublishRelay<ConversationContent> attachmentClicks;
    /**
     * Emits the item count when the last row is bound, as a signal to fetch more.
     */
    private final PublishRelay<Integer> loadMoreRelay;
    /**
     * Starts empty so getItemCount is 0 before the first setItems call; after that it is whatever
     * list the caller passed in.
     */
    private List<ConversationContent> items;

    public DocumentAdapter() {
        final PublishRelay<ConversationContent> e = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(e, "create()");
        this.attachmentClicks = e;
        final PublishRelay<Integer> e2 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(e2, "create<Int>()");
        this.loadMoreRelay = e2;
        this.items = new ArrayList<ConversationContent>();
    }

    /**
     * Bridges the RxJava click callback to the Kotlin function object by calling it with the
     * emitted value.
     */
    private static final void invokeOnNext(final Function1 function1, final Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(o);
    }

    @Override
    public void onBindViewHolder(final DocumentViewHolder documentViewHolder, final int n) {
        Intrinsics.checkNotNullParameter(documentViewHolder, "holder");
        // item2 is captured by the click handler below, so a click reports the item that was bound
        // at this moment.
        final ConversationContent item2 = this.items.get(n);
        documentViewHolder.getAttachmentView().setFileName(item2.getFileName());
        AttachmentView.updateAttachmentSize$default(documentViewHolder.getAttachmentView(), null, null, item2.getFileSize(), false, 11, null);
        documentViewHolder.getAttachmentView().setIcon(item2.getExtension());
        documentViewHolder.getAttachmentView().setChevron(true);
        final Observable clicks = ViewObservables.clicks(documentViewHolder.getAttachmentView());
        final Function1 function1 = new Function1<Object, Unit>() {
            public final void onAttachmentClick(final Unit unit) {
                DocumentAdapter.this.getAttachmentClicks().accept(item2);
            }

            @Override
            public Unit invoke(final Object o) {
                onAttachmentClick((Unit) o);
                return Unit.INSTANCE;
            }
        };
        // Each click emission is forwarded to attachmentClicks with the captured item.
        clicks.subscribe(o -> invokeOnNext(function1, o));
        // Close to the end of the list: ask for the next page.
        if (this.getItemCount() - n < 2) {
            // Only the last position passes the test: with 10 items, binding position 9 gives 10 -
            // 9 = 1 and emits 10, while position 8 gives 2 and emits nothing; an empty list binds
            // nothing, so nothing is emitted.
            this.loadMoreRelay.accept(this.getItemCount());
        }
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attachment, viewGroup, false);
        final Context context = inflate.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        final int dimensionPixelB = ContextDimensionsKt.getDimensionPixelB(context);
        final Context context2 = inflate.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        final int spacingLarge = ContextDimensionsKt.getSpacingLarge(context2);
        Intrinsics.checkNotNullExpressionValue(inflate, "onCreateViewHolder$lambda$0");
        // Margins are set in code from two theme dimensions: spacingLarge for the first and third
        // margin arguments and dimensionPixelB for the second and fourth.
        ViewExtensionsKt.setMarginsRelative(inflate, spacingLarge, dimensionPixelB, spacingLarge, dimensionPixelB);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026      )\n                }");
        return new DocumentViewHolder(inflate);
    }

    public final void setFragment(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<set-?>");
        this.fragment = fragment;
    }

    /**
     * Stores the given list by reference and does not notify; DocumentsFragment.showItems follows
     * this call with notifyDataSetChanged.
     */
    public final void setItems(final List<ConversationContent> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    @Override
    public void setIconImage(final ImageView imageView, final String s) {
        // Both renderer methods delegate to the AttachmentRenderer default implementations,
        // passing this adapter along.
        AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, s);
    }

    @Override
    public void setAttachmentSizeText(final TextView textView, final Boolean b, final String s, final Long n, final boolean fallback) {
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, textView, b, s, n, fallback);
    }

    public final PublishRelay<Integer> getLoadMoreRelay() {
        return this.loadMoreRelay;
    }

    public final PublishRelay<ConversationContent> getAttachmentClicks() {
        return this.attachmentClicks;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(final int n) {
        // Derived from the item's id rather than its position, which matters because the fragment
        // turns on stable ids; getId must not return null here.
        return this.items.get(n).getId().hashCode();
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final AttachmentView attachmentView;

        public DocumentViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // The row layout must contain a view with id attachment of type AttachmentView, or the
            // cast fails.
            final View viewById = view.findViewById(R.id.attachment);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.attachment)");
            this.attachmentView = (AttachmentView)viewById;
        }

        public final AttachmentView getAttachmentView() {
            return this.attachmentView;
        }
    }
}
