/*
 * Binds the views of the comment reply area layout, whose root is a NestedScrollView, to typed
 * fields so callers can reach each child without their own lookups. inflate builds the view tree
 * from the layout and hands it to bind. bind looks up each required child by id in a fixed order,
 * builds the nested ReplyBarBinding for the included reply bar, and only then constructs the
 * object. A missing child stops the chain and throws, so any returned instance has every field
 * set. The fields are final, so the binding cannot be changed after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.reply.gif.SybeZa;
import com.welleno.android.ui.conversation.quote.QuoteView;

/**
 * Binding for view_comment_reply_area.xml.
 */
public final class CommentReplyAreaBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind passes the same inflated view here and to scrollView, so both
     * fields refer to one object.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final View border;
    @NonNull
    public final View clickOverlay;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SybeZa gifSearch;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final AppCompatImageView overlayInfoIcon;

    @NonNull
    public final AppCompatTextView overlayText;

    @NonNull
    public final QuoteView replyAreaForwardReply;

    @NonNull
    public final RelativeLayout replyForwardContainer;

    @NonNull
    public final View replyForwardLine;

    /**
     * Nested binding for the included reply bar. bind builds it from the view found under the
     * reply_partial id; this field does not hold that view itself.
     */
    @NonNull
    public final ReplyBarBinding replyPartial;

    // ROOT
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Reached only through bind, which has already checked every argument for null before calling;
     * the constructor just stores them.
     */
    private CommentReplyAreaBinding(
            @NonNull NestedScrollView root,
            @NonNull View border,
            @NonNull View clickOverlay,
            @NonNull FrameLayout container,
            @NonNull SybeZa gifSearch,
            @NonNull LinearLayout mainContainer,
            @NonNull RelativeLayout overlay,
            @NonNull AppCompatImageView overlayInfoIcon,
            @NonNull AppCompatTextView overlayText,
            @NonNull QuoteView replyAreaForwardReply,
            @NonNull RelativeLayout replyForwardContainer,
            @NonNull View replyForwardLine,
            @NonNull ReplyBarBinding replyPartial,
            @NonNull NestedScrollView scrollView) {

        this.root = root;
        this.border = border;
        this.clickOverlay = clickOverlay;
        this.container = container;
        this.gifSearch = gifSearch;
        this.mainContainer = mainContainer;
        this.overlay = overlay;
        this.overlayInfoIcon = overlayInfoIcon;
        this.overlayText = overlayText;
        this.replyAreaForwardReply = replyAreaForwardReply;
        this.replyForwardContainer = replyForwardContainer;
        this.replyForwardLine = replyForwardLine;
        this.replyPartial = replyPartial;
        this.scrollView = scrollView;
    }

    /**
     * Looks up each child in turn, and id always holds the id of the step being tried, so leaving
     * any if early keeps the id of the first missing view. For example, if border and
     * click_overlay are found but the container id is not, the chain exits with id set to that
     * container id and the exception names it. The search covers the descendants of view, and the
     * root cast happens only after every lookup succeeds.
     */
    @NonNull
    public static CommentReplyAreaBinding bind(@NonNull View view) {

        int id = R.id.border;
        View border = ViewBindings.findChildViewById(view, id);
        if (border != null) {
            id = R.id.click_overlay;
            View clickOverlay = ViewBindings.findChildViewById(view, id);
            if (clickOverlay != null) {
                id = com.google.android.material.R.id.container;
                FrameLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.gif_search;
                    SybeZa gifSearch = ViewBindings.findChildViewById(view, id);
                    if (gifSearch != null) {
                        id = R.id.main_container;
                        LinearLayout mainContainer = ViewBindings.findChildViewById(view, id);
                        if (mainContainer != null) {
                            id = R.id.overlay;
                            RelativeLayout overlay = ViewBindings.findChildViewById(view, id);
                            if (overlay != null) {
                                id = R.id.overlay_info_icon;
                                AppCompatImageView overlayInfoIcon = ViewBindings.findChildViewById(view, id);
                                if (overlayInfoIcon != null) {
                                    id = R.id.overlay_text;
                                    AppCompatTextView overlayText = ViewBindings.findChildViewById(view, id);
                                    if (overlayText != null) {
                                        id = R.id.reply_area_forward_reply;
                                        QuoteView replyAreaForwardReply = ViewBindings.findChildViewById(view, id);
                                        if (replyAreaForwardReply != null) {
                                            id = R.id.reply_forward_container;
                                            RelativeLayout replyForwardContainer = ViewBindings.findChildViewById(view, id);
                                            if (replyForwardContainer != null) {
                                                id = R.id.reply_forward_line;
                                                View replyForwardLine = ViewBindings.findChildViewById(view, id);
                                                if (replyForwardLine != null) {
                                                    id = R.id.reply_partial;
                                                    View replyPartial = ViewBindings.findChildViewById(view, id);
                                                    if (replyPartial != null) {

                                                        // The included layout is bound as its own binding.
                                                        // Any exception thrown here propagates out of this
                                                        // bind unchanged, so the missing-view message below
                                                        // is not built in that case.
                                                        ReplyBarBinding replyPartialBinding = ReplyBarBinding.bind(replyPartial);
                                                        // The cast assumes the caller passed the layout's
                                                        // root. A view of another type fails here with
                                                        // ClassCastException instead of the missing-view
                                                        // message.
                                                        NestedScrollView scrollView = (NestedScrollView) view;

                                                        return new CommentReplyAreaBinding(
                                                                (NestedScrollView) view,
                                                                border,
                                                                clickOverlay,
                                                                container,
                                                                gifSearch,
                                                                mainContainer,
                                                                overlay,
                                                                overlayInfoIcon,
                                                                overlayText,
                                                                replyAreaForwardReply,
                                                                replyForwardContainer,
                                                                replyForwardLine,
                                                                replyPartialBinding,
                                                                scrollView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry name for the message, and it throws NotFoundException itself if the
        // id has no resource name.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the view by hand when attachToParent is true. The view is attached before bind runs, so if
     * bind then throws, the view stays in the parent.
     */
    @NonNull
    public static CommentReplyAreaBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_comment_reply_area, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
