/*
 * Connects a feed item layout to typed fields. Its ConstraintLayout root holds ten required
 * children: five Guideline objects, four plain View objects and a FeedCard. inflate builds the
 * tree and passes it to bind. bind checks the children one by one and throws with the name of the
 * first missing id. contentLayout is not looked up; it is the root itself, so it and the private
 * root behind getRoot are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.feed.feedcard.FeedCard;

public final class ItemFeedCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Guideline bottomGuide;

    @NonNull
    public final Guideline cardBottomGuide;

    @NonNull
    public final View cardShadow;

    @NonNull
    public final Guideline cardTopGuide;

    @NonNull
    public final View clickOverlay;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FeedCard feedCard;

    @NonNull
    public final View fullBackground;

    @NonNull
    public final View halfBackground;

    @NonNull
    public final Guideline halfBackgroundGuide;

    @NonNull
    public final Guideline topGuide;

    private ItemFeedCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomGuide, @NonNull Guideline cardBottomGuide,
            @NonNull View cardShadow, @NonNull Guideline cardTopGuide,
            @NonNull View clickOverlay, @NonNull FeedCard feedCard,
            @NonNull ConstraintLayout contentLayout, @NonNull View fullBackground,
            @NonNull View halfBackground, @NonNull Guideline halfBackgroundGuide,
            @NonNull Guideline topGuide) {
        this.root = rootView;
        this.bottomGuide = bottomGuide;
        this.cardBottomGuide = cardBottomGuide;
        this.cardShadow = cardShadow;
        this.cardTopGuide = cardTopGuide;
        this.clickOverlay = clickOverlay;
        this.feedCard = feedCard;
        this.contentLayout = contentLayout;
        this.fullBackground = fullBackground;
        this.halfBackground = halfBackground;
        this.halfBackgroundGuide = halfBackgroundGuide;
        this.topGuide = topGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemFeedCardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached with parent supplied, so the item gets layout params from that
        // container. The view is added only when attachToParent is true, in which case parent must
        // not be null.
        View root = inflater.inflate(R.layout.item_feed_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedCardBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            // Lookup order decides which id is reported when several are missing. For example, if
            // both card_shadow and top_guide are absent, only card_shadow is named, since the
            // block exits at the first null.
            id = R.id.bottom_guide;
            Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuide == null) {
                break missingId;
            }

            id = R.id.card_bottom_guide;
            Guideline cardBottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (cardBottomGuide == null) {
                break missingId;
            }

            id = R.id.card_shadow;
            // cardShadow, clickOverlay, fullBackground and halfBackground are typed as plain View,
            // so their lookups accept any view class with the matching id.
            View cardShadow = ViewBindings.findChildViewById(rootView, id);
            if (cardShadow == null) {
                break missingId;
            }

            id = R.id.card_top_guide;
            Guideline cardTopGuide = ViewBindings.findChildViewById(rootView, id);
            if (cardTopGuide == null) {
                break missingId;
            }

            id = R.id.click_overlay;
            View clickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (clickOverlay == null) {
                break missingId;
            }

            id = R.id.feed_card;
            // The view with id feed_card must be a FeedCard or a subclass, or the assignment
            // throws ClassCastException.
            FeedCard feedCard = ViewBindings.findChildViewById(rootView, id);
            if (feedCard == null) {
                break missingId;
            }

            // The fully qualified name is the same class as the imported ConstraintLayout. A root
            // of any other type throws ClassCastException here, after six children were already
            // found.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.full_background;
            View fullBackground = ViewBindings.findChildViewById(rootView, id);
            if (fullBackground == null) {
                break missingId;
            }

            id = R.id.half_background;
            View halfBackground = ViewBindings.findChildViewById(rootView, id);
            if (halfBackground == null) {
                break missingId;
            }

            id = R.id.half_background_guide;
            Guideline halfBackgroundGuide = ViewBindings.findChildViewById(rootView, id);
            if (halfBackgroundGuide == null) {
                break missingId;
            }

            id = R.id.top_guide;
            Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
            if (topGuide == null) {
                break missingId;
            }

            // rootView and contentLayout are passed as separate arguments but are the same object.
            return new ItemFeedCardBinding((ConstraintLayout) rootView, bottomGuide,
                    cardBottomGuide, cardShadow, cardTopGuide, clickOverlay, feedCard,
                    contentLayout, fullBackground, halfBackground, halfBackgroundGuide, topGuide);
        }
        // id still holds the id of the lookup that returned null, so getResourceName names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
