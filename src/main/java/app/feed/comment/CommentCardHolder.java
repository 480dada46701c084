/*
 * Binds a comment's highlight colour and thread-connector visibility onto views that an
 * implementing holder supplies through its four accessors. The static helpers in the nested binder
 * read flags from a comment item and only set background colour or visibility. Each helper should
 * therefore run again on every bind of a recycled holder.
 */
package app.feed.comment;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import kotlin.jvm.internal.Intrinsics;
import app.tint.ViewExtensionsKt;
import app.util.ColorUtilsKt;

public interface CommentCardHolder {

    CardView getCard();

    View childIndicator();

    View relationLine();

    View replyLine();

    public final class CommentCardBinder {
        public static void applyHighlight(CommentCardHolder holder, FeedCommentListItem.Comment item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Highlighted comments take the interactive surface colour and all others the panel
            // colour; the resource id is resolved against the card's own context.
            int color = item.getShouldHighlightComment() ? R.color.interactive_surface : R.color.panel;
            CardView card = holder.getCard();
            Context context = holder.getCard().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "card.context");
            card.setCardBackgroundColor(ColorUtilsKt.getColorValue(context, color));
        }

        public static void applyRelationLines(CommentCardHolder holder, FeedCommentListItem.Comment comment) {
            Intrinsics.checkNotNullParameter(comment, "comment");
            ViewExtensionsKt.setVisibleOrGone(holder.replyLine(), comment.isReply());
            ViewExtensionsKt.setVisibleOrGone(holder.relationLine(), comment.getShouldDrawNextRelationLine());
            // hasChildren is a nullable Boolean, so null is treated like false and the indicator
            // is gone.
            ViewExtensionsKt.setVisibleOrGone(holder.childIndicator(), Intrinsics.areEqual(comment.getHasChildren(), Boolean.TRUE));
        }
    }
}
