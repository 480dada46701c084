/*
 * Like, comment and promote button for a feed card. Each bind method decides from the event's
 * permissions and the disabled flag whether the button is enabled. It then wires click listeners
 * that emit a CardAction on the relay, and sets text, colour and a tinted icon. The reaction
 * button can also open a ReactionPicker popup on long click; the popup and ReactionSelectListener
 * share a Ref so that a pick can dismiss it.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.jakewharton.rxrelay2.PublishRelay;

import app.feed.card.CardAction;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.organisation.Permission;

import app.reaction.picker.ReactionPicker;

import app.tint.DrawableExtensionsKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;

public final class FeedSocialButton extends MaterialButton {

    public FeedSocialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier click listener, so rebinding the same button does not stack actions.
     */
    private final void setClickAction(PublishRelay<CardAction> clickRelay, CardAction clickAction, Function0<Unit> callback) {
        setOnClickListener(view -> FeedSocialButton.runClickAction(clickRelay, clickAction, callback, view));
    }

    /**
     * Emits the action before running the callback; the callback is optional and null for promote
     * and comment.
     */
    private static final void runClickAction(PublishRelay clickRelay, CardAction clickAction, Function0 function0, View view) {
        clickRelay.accept(clickAction);
        if (function0 != null) {
            function0.invoke();
        }
    }

    private final void setupLongClickPopup(final FeedEventModel model, final PublishRelay<CardAction> clickRelay, final Function0<Unit> callback) {
        // One holder per setup call, shared by every later long press; it lets
        // ReactionSelectListener dismiss whichever popup was shown last.
        final Ref.ObjectRef<PopupWindow> objectRef = new Ref.ObjectRef<>();
        setOnLongClickListener(view -> FeedSocialButton.showReactionPopup(objectRef, this, model, clickRelay, callback, view));
    }

    /**
     * Each long press builds a fresh popup and stores it in the holder before configuring it.
     * Returning true consumes the long click, so the plain click action does not also fire.
     */
    private static final boolean showReactionPopup(Ref.ObjectRef popup, FeedSocialButton button, FeedEventModel event, PublishRelay clickRelay, Function0 function0, View view) {
        Context context = button.getContext();
        PopupWindow popup2 = new PopupWindow(context);
        popup.element = popup2;
        ((PopupWindow) popup.element).setFocusable(true);
        PopupWindow popup3 = (PopupWindow) popup.element;
        if (popup3 != null) {
            popup3.setBackgroundDrawable(null);
        }
        PopupWindow popup4 = (PopupWindow) popup.element;
        if (popup4 != null) {
            popup4.setAnimationStyle(R.style.PopupWindowAnimation);
        }
        PopupWindow popup5 = (PopupWindow) popup.element;
        if (popup5 != null) {
            Context context2 = button.getContext();
            ReactionPicker reactionPicker = new ReactionPicker(context2, null, 2, null);
            reactionPicker.setId(R.id.reactions_view);
            View rootView = button.getRootView();
            reactionPicker.setRootView(rootView);
            reactionPicker.setOnReact(new ReactionSelectListener(event, clickRelay, function0, popup));
            popup5.setContentView(reactionPicker);
        }
        int[] coords = new int[2];
        button.getLocationOnScreen(coords);
        PopupWindow popup6 = (PopupWindow) popup.element;
        if (popup6 != null) {
            // The popup's top-left is placed half the button's width left of the button and twice
            // its height above it; for a 200 by 48 button at 100,500 that is 0,404.
            popup6.showAtLocation(button, 0, coords[0] - (button.getWidth() / 2), coords[1] - (button.getHeight() * 2));
        }
        return true;
    }

    public final void bindPromoteButton(boolean disabled, FeedEventModel feedEvent, PublishRelay<CardAction> clickRelay) {
        // Enabled only when the event can be boosted and the caller has not disabled the card; a
        // disabled button also loses its click listener.
        boolean enabled = feedEvent.canBoostPost() && !disabled;
        if (enabled) {
            setClickAction(clickRelay, new CardAction.FeedEventAction.OpenEventAction(feedEvent), null);
        } else {
            setOnClickListener((View.OnClickListener) null);
        }
        ViewExtensionsKt.setEnabledWithAlphaDefaults(this, enabled, false, 2, null);

        Context context = getContext();
        // The promote icon is tinted with the secondary text colour whether or not the button is
        // enabled.
        setCompoundDrawablesWithIntrinsicBounds(DrawableExtensionsKt.getTintedDrawableByColor(context, R.drawable.ic_promote, Integer.valueOf(R.color.text_secondary)), null, null, null);
    }

    public final void bindCommentButton(boolean disabled, FeedEventModel feedEvent, PublishRelay<CardAction> clickRelay) {
        boolean enabled;
        if (feedEvent.hasPermission(Permission.CanSendFeedComments.INSTANCE) && !disabled) {
            enabled = true;
        } else {
            enabled = false;
        }
        if (enabled) {
            // A comment click sends an event menu action carrying the dismiss option.
            setClickAction(clickRelay, new CardAction.FeedEventAction.EventMenuAction(feedEvent, CardAction.FeedEventAction.EventMenuAction.EventMenuOption.DismissOption.INSTANCE), null);
        } else {
            setOnClickListener((View.OnClickListener) null);
        }
        ViewExtensionsKt.setEnabledWithAlphaDefaults(this, enabled, false, 2, null);
        Context context = getContext();
        // The grey chat icon shows when the button is enabled or when disabled was passed. The
        // disabled chat icon appears only when the comment permission is missing and disabled is
        // false.
        setCompoundDrawablesWithIntrinsicBounds(DrawableExtensionsKt.getTintedDrawableByColor(context, (enabled || disabled) ? R.drawable.ic_chat_grey : R.drawable.ic_chat_disabled, Integer.valueOf(R.color.text_secondary)), null, null, null);
    }

    public final void bindReactionButton(boolean allowLongClick, boolean disabled, FeedEventModel feedEvent, PublishRelay<CardAction> clickRelay) {
        boolean enabled = feedEvent.hasPermission(Permission.CanLikeFeedEvents.INSTANCE) && !disabled;
        if (enabled) {
            // Greys the button out after a click or a picked reaction, so it stays disabled until
            // the next bind.
            final class DismissCallback extends Lambda<Unit> implements Function0<Unit> {
                DismissCallback() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    disableButton();
                    return Unit.INSTANCE;
                }

                public final void disableButton() {
                    ViewExtensionsKt.setEnabledWithAlphaDefaults(FeedSocialButton.this, false, false, 2, null);
                }
            }
            final DismissCallback callback = new DismissCallback();
            // A tap toggles: with any reaction already set it sends null to clear it, otherwise it
            // sends Like.
            setClickAction(clickRelay, new CardAction.FeedEventAction.ReactionAction(feedEvent.getEventId(), feedEvent.getReaction() != null ? null : Reaction.Like.INSTANCE), callback);
            if (allowLongClick) {
                setupLongClickPopup(feedEvent, clickRelay, callback);
            } else {
                setOnLongClickListener((View.OnLongClickListener) null);
            }
        } else {
            setOnClickListener((View.OnClickListener) null);
            setOnLongClickListener((View.OnLongClickListener) null);
        }
        ViewExtensionsKt.setEnabledWithAlphaDefaults(this, enabled, false, 2, null);
        boolean liked = feedEvent.getReaction() != null;
        TextViewExtKt.setBold(this, liked);
        Reaction reaction = Reaction.Companion.from(feedEvent.getReaction());
        // The text uses the reaction's own colour when it maps to a Reaction. It uses the
        // interactive colour when a reaction is set but unmapped, and the secondary text colour
        // when there is none.
        int textColorRes = liked ? (reaction != null ? reaction.getColor() : R.color.interactive) : R.color.text_secondary;
        TextViewExtKt.setTextColorRes(this, textColorRes);
        Unit unit;
        if (reaction != null) {
            setText(reaction.getLabel());
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Falls back to the Like label when the event's reaction does not map to a Reaction.
        if (unit == null) {
            setText(R.string.like);
        }
        // Example: without permission, with disabled false and no reaction, the outlined disabled
        // thumb shows. The same case with reaction Like gives the filled disabled thumb. Every
        // other combination gives the normal thumb.
        int iconRes = (enabled || feedEvent.getReaction() != null || disabled) ? (enabled || !(feedEvent.getReaction() instanceof ReactionType.Like) || disabled) ? R.drawable.ic_thumbs : R.drawable.ic_thumbs_disabled_filled : R.drawable.ic_thumbs_disabled;
        Context context = getContext();
        setCompoundDrawablesWithIntrinsicBounds(DrawableExtensionsKt.getTintedDrawableByColor(context, iconRes, Integer.valueOf(textColorRes)), null, null, null);
        // A mapped reaction replaces the thumb with its own icon, drawn untinted.
        if (reaction != null) {
            Context context2 = getContext();
            setCompoundDrawablesWithIntrinsicBounds(DrawableExtensionsKt.getTintedDrawableByColor(context2, reaction.getIcon(), null), null, null, null);
        }
    }
}
