/*
 * Shows a row of six reaction icons on a card and lets the user press, slide and release to pick
 * one. Touches on the card drive handleMove, handleRelease and handleCancel, which grow the icon
 * under the finger, shrink the rest and report the chosen reaction, or null, through the one-shot
 * onReact callback. Each icon's view tag holds its ReactionState, which ExpandAction and
 * ShrinkAction update when animations end. setRootView must be called before a tooltip can show,
 * because the popup is placed in that view's window.
 */
package app.reaction.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import com.welleno.android.core.data.model.ui.feed.Reaction;

import kotlin.collections.MapsKt;

import app.binding.ReactionsBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;
import app.util.AnimationSettingsKt;
import util.TouchUtilsKt;
import logging.AppLog;

import java.util.Map;

public final class ReactionPicker extends FrameLayout {
    private final ReactionsBinding binding;
    private final Lazy iconsLazy;
    /**
     * Latest tooltip runnable from postTooltip; only this one is removed on detach.
     */
    private Runnable pendingRunnable;
    /**
     * Tooltip popup now on screen, if any; it is dismissed on release, cancel and detach.
     */
    private PopupWindow popup;
    private View rootView;
    /**
     * One-shot: handleRelease clears it once a reaction is chosen, so the caller must set it again
     * for the next gesture.
     */
    private Function1<? super Reaction, Unit> onReact;

    public final void setOnReact(Function1<? super Reaction, Unit> onReact) {
        this.onReact = onReact;
    }

    public final void setRootView(View view) {
        this.rootView = view;
    }

    /**
     * Returns a screen point above the icon's horizontal centre, using the scaled width. Example:
     * left at 100, width 80, scaleX 1.4 gives x = 100 + 56 = 156; y is the icon's top minus the
     * large spacing.
     */
    private final Pair<Integer, Integer> computeTargetPosition(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int width = iArr[0] + (int) ((view.getWidth() * view.getScaleX()) / 2);
        int height = iArr[1];
        Context context = getContext();
        return new Pair<>(Integer.valueOf(width), Integer.valueOf(height - ContextDimensionsKt.getSpacingLarge(context)));
    }

    /**
     * Runs after the delay set in onAttachedToWindow: tags the icon IsSmall, which makes it
     * growable, then animates it using the short animation time and an overshoot interpolator.
     */
    private static final void animateIconIn(Map.Entry entry, int i) {
        ((View) entry.getValue()).setTag(ReactionState.IsSmall);
        ViewExtensionsKt.animateAlphaScaleWithDefaults((View) entry.getValue(), 1.0f, 1.0f, i, new OvershootInterpolator(), 0, null, null, 64, null);
    }

    private final Map<Reaction, View> getIcons() {
        return (Map) this.iconsLazy.getValue();
    }

    /**
     * True for an icon that is fully large or still growing, so a grow can be reversed
     * mid-animation; a Shrinking, IsSmall or untagged icon is left alone.
     */
    private final boolean canShrink(View view) {
        return (view.getTag() == ReactionState.IsLarge && view.getTag() != ReactionState.Shrinking) || view.getTag() == ReactionState.Growing;
    }

    /**
     * Only an IsSmall icon can grow; a Shrinking icon must wait until ShrinkAction tags it
     * IsSmall, and an untagged icon never grows.
     */
    private final boolean canGrow(View view) {
        return view.getTag() == ReactionState.IsSmall && view.getTag() != ReactionState.Growing;
    }

    /**
     * Tag cycle: IsSmall, then Growing, then IsLarge when ExpandAction runs at the end of the
     * animation and posts the tooltip.
     */
    private final void grow(View view, Reaction reaction) {
        ViewExtensionsKt.animateAlphaScaleWithDefaults(view, 0.0f, 1.4f, 0L, null, 0, null, new ExpandAction(view, this, reaction), 61, null);
        view.setTag(ReactionState.Growing);
    }

    /**
     * Shrinking lasts until ShrinkAction restores IsSmall at the end of the animation.
     */
    private final void shrink(View view) {
        ViewExtensionsKt.animateAlphaScaleWithDefaults(view, 0.0f, 1.0f, 0L, null, 0, null, new ShrinkAction(view), 61, null);
        view.setTag(ReactionState.Shrinking);
    }

    /**
     * Closing any earlier popup keeps only one label on screen. The label is first shown at the
     * icon's centre point and TooltipLayoutListener then shifts it left by half its measured
     * width.
     */
    private static final void showTooltip(ReactionPicker reactionPicker, View view, Reaction reaction) {
        Pair<Integer, Integer> computeTargetPosition = reactionPicker.computeTargetPosition(view);
        PopupWindow popupWindow = reactionPicker.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        PopupWindow popupWindow2 = new PopupWindow(reactionPicker.getContext());
        popupWindow2.setBackgroundDrawable(null);
        Context context = reactionPicker.getContext();
        PillLabelView pillLabelView = new PillLabelView(context, null, 2, null);
        pillLabelView.setText(reaction.getLabel());
        pillLabelView.addOnLayoutChangeListener(new TooltipLayoutListener(popupWindow2, computeTargetPosition, pillLabelView));
        popupWindow2.setContentView(pillLabelView);
        popupWindow2.showAtLocation(reactionPicker.rootView, 0, computeTargetPosition.getFirst().intValue(), computeTargetPosition.getSecond().intValue());
        reactionPicker.popup = popupWindow2;
    }

    /**
     * Posts the tooltip to the view's message queue instead of showing it during the animation
     * callback; with no handler, as when detached, nothing shows but the runnable is still
     * remembered.
     */
    public final void postTooltip(View view, Reaction reaction) {
        Runnable runnable = () -> {
            showTooltip(ReactionPicker.this, view, reaction);
        };
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(runnable);
        }
        this.pendingRunnable = runnable;
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void setupTouch() {
        this.binding.card.setOnTouchListener((view, motionEvent) -> onTouch(ReactionPicker.this, view, motionEvent));
    }

    // Down and move track the finger over the icons; up picks the reaction under it.
    private static final boolean onTouch(ReactionPicker reactionPicker, View view, MotionEvent motionEvent) {
        boolean z;
        Integer num = null;
        if (motionEvent != null) {
            num = Integer.valueOf(motionEvent.getActionMasked());
        }
        // ACTION_DOWN (0) and ACTION_MOVE (2) both track the finger, and ACTION_UP (1) ends the
        // gesture. ACTION_CANCEL (3) shrinks the icons and closes the popup. Other actions are ignored.
        if ((num == null || num.intValue() != 0) && (num == null || num.intValue() != 2)) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            reactionPicker.handleMove(motionEvent);
        } else if (num != null && num.intValue() == 1) {
            reactionPicker.handleRelease(motionEvent);
        } else if (num != null && num.intValue() == 3) {
            reactionPicker.handleCancel();
        }
        // Consuming every event keeps the move and up events of the gesture coming to this
        // listener.
        return true;
    }

    private final void handleMove(MotionEvent motionEvent) {
        // Every icon is checked on each event: the one under the finger grows and any other large
        // or growing one shrinks, so sliding moves the enlargement from icon to icon.
        for (Map.Entry<Reaction, View> entry : getIcons().entrySet()) {
            View value = entry.getValue();
            if (TouchUtilsKt.isTouchInside(motionEvent, value)) {
                if (canGrow(value)) {
                    AppLog appLog = AppLog.INSTANCE;
                    appLog.log("Expanding reaction with ID: " + value.getId());
                    grow(value, entry.getKey());
                }
            } else if (canShrink(value)) {
                AppLog appLog2 = AppLog.INSTANCE;
                appLog2.log("Shrinking reaction with ID: " + value.getId());
                shrink(value);
            }
        }
    }

    private final void handleCancel() {
        for (View value : getIcons().values()) {
            if (canShrink(value)) {
                shrink(value);
            }
        }
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private final void handleRelease(MotionEvent motionEvent) {
        for (Map.Entry<Reaction, View> entry : getIcons().entrySet()) {
            View value = entry.getValue();
            // Every enlarged icon shrinks on release, including the chosen one.
            if (canShrink(value)) {
                AppLog appLog = AppLog.INSTANCE;
                appLog.log("Shrinking reaction with ID: " + value.getId());
                shrink(value);
            }
            if (TouchUtilsKt.isTouchInside(motionEvent, value)) {
                AppLog appLog2 = AppLog.INSTANCE;
                appLog2.log("Reacting " + entry.getKey());
                // The first icon in map order that holds the touch wins; clearing the callback
                // stops later icons and the null call below from firing.
                Function1<? super Reaction, Unit> function1 = this.onReact;
                if (function1 != null) {
                    function1.invoke(entry.getKey());
                    this.onReact = null;
                }
            } else {
                AppLog.INSTANCE.log("Reacting none");
            }
        }
        // Still set here only when no icon held the touch, so the caller learns the gesture picked
        // nothing.
        Function1<? super Reaction, Unit> function12 = this.onReact;
        if (function12 != null) {
            function12.invoke(null);
        }
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @SuppressLint({"CheckResult"})
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // With system animations off, icons are only made visible and get no state tag here, so
        // they neither grow nor shrink.
        if (!AnimationSettingsKt.areAnimationsEnabled(context)) {
            for (Map.Entry<Reaction, View> entry : getIcons().entrySet()) {
                ViewExtensionsKt.setVisibleOrGone(entry.getValue(), true);
            }
            return;
        }
        for (Map.Entry entry2 : getIcons().entrySet()) {
            ((View) entry2.getValue()).setScaleX(0.0f);
            ((View) entry2.getValue()).setScaleY(0.0f);
            ((View) entry2.getValue()).setAlpha(0.0f);
            // Each icon starts at zero scale and alpha and is animated in 50 ms later by
            // animateIconIn, which also makes it growable.
            int integer = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
            postDelayed(() -> {
                animateIconIn(entry2, integer);
            }, 50L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            // Cancels a tooltip still waiting in the queue, then drops the callback and root view
            // and closes the popup so nothing shows after detach.
            getHandler().removeCallbacks(runnable);
        }
        this.onReact = null;
        this.rootView = null;
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.popup = null;
    }

    public ReactionPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ReactionsBinding inflate = ReactionsBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflate;
        // Built on the first getIcons call, after the binding exists; the map keeps this insertion
        // order, which sets the iteration order in handleMove and handleRelease.
        final class IconMapProvider extends Lambda<Map<Reaction, ? extends View>> implements Function0<Map<Reaction, ? extends View>> {
            @Override
            public final Map<Reaction, View> invoke() {
                return MapsKt.mapOf(TuplesKt.to(Reaction.Like.INSTANCE, ReactionPicker.this.binding.reactLike), TuplesKt.to(Reaction.Love.INSTANCE, ReactionPicker.this.binding.reactLove), TuplesKt.to(Reaction.Care.INSTANCE, ReactionPicker.this.binding.reactCare), TuplesKt.to(Reaction.Laugh.INSTANCE, ReactionPicker.this.binding.reactLaugh), TuplesKt.to(Reaction.Unsure.INSTANCE, ReactionPicker.this.binding.reactUnsure), TuplesKt.to(Reaction.Celebrate.INSTANCE, ReactionPicker.this.binding.reactCelebrate));
            }

            IconMapProvider() {
                super(0);
            }
        }
        this.iconsLazy = LazyKt.lazy(new IconMapProvider());
        init(attributeSet);
    }

    public final void init(AttributeSet attributeSet) {
        setupTouch();
    }

    // Default-argument entry point: bit 2 of the mask leaves the attribute set out.
    public ReactionPicker(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    /**
     * Stored as each icon view's tag; canGrow and canShrink read it.
     */
    public enum ReactionState {
        Growing,
        Shrinking,
        IsLarge,
        IsSmall
    }
}
