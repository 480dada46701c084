/*
 * An explainer card combining a title, description, optional button and link, a large illustration
 * and a smaller shaped icon, all held in an inflated binding. The constructor sets outer margins,
 * then reads XML attributes and routes each one present to the matching public setter, so XML and
 * code configure the card the same way. Icon images are either tinted with the branding service's
 * selection color or given a caller-chosen tint and background; both paths end in
 * applyIllustration. brandingService must be assigned before setIllustrationFromResource runs.
 */
package com.welleno.android.ui.widget.coreui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.content.ContextCompat;

import kotlin.Unit;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.PlainButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.ClickableUrlSpan;
import app.util.ColorUtilsKt;
import app.util.LinkUtilsKt;

import app.ui.support.Styleable;

import app.branding.BrandingStyler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.content.res.AppCompatResources;

import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;

import app.binding.IlloExplainerBinding;

public final class IlloExplainer extends InjectableMaterialCardView {
    /**
     * Assignable directly as well as through the setter, and read through getBrandingService,
     * which rejects an unset value.
     */
    public BrandingStyler brandingService;
    private final IlloExplainerBinding binding;

    public IlloExplainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The binding must exist before applyAttributes runs, because every setter it calls goes
        // through the binding.
        IlloExplainerBinding inflate = IlloExplainerBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflate;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int spacingSmall = ContextDimensionsKt.getSpacingSmall(context2);
        ViewExtensionsKt.setMarginsRelative(this, spacingSmall, null, spacingSmall, spacingSmall);

        applyAttributes(attrs);
    }

    /**
     * Bit 2 of the mask drops attrs to null before delegating; no other bit is read.
     */
    public IlloExplainer(Context context, AttributeSet attrs, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attrs);
    }

    /**
     * Reads each styleable index once: 8 title, 7 subtitle, 0 button text, 5 link text, 2
     * illustration, 3 tinted icon with 4 as its optional tint, 6 card style (default false) and 1
     * compact mode (default true). A resource id of -1 means the attribute is absent, and its
     * setter is skipped. The two booleans are applied unconditionally.
     */
    private final void applyAttributes(AttributeSet attrs) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, Styleable.IlloExplainer);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026.styleable.IlloExplainer)");
        int resourceId = obtainStyledAttributes.getResourceId(8, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(7, -1);
        int resourceId3 = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId4 = obtainStyledAttributes.getResourceId(5, -1);
        int resourceId5 = obtainStyledAttributes.getResourceId(2, -1);
        int resourceId6 = obtainStyledAttributes.getResourceId(3, -1);
        int resourceId7 = obtainStyledAttributes.getResourceId(4, -1);
        boolean z = obtainStyledAttributes.getBoolean(6, false);
        boolean z2 = obtainStyledAttributes.getBoolean(1, true);
        if (resourceId != -1) {
            setTitle(resourceId);
        }
        if (resourceId2 != -1) {
            setSubtitle(resourceId2);
        }
        if (resourceId3 != -1) {
            setButtonText(resourceId3);
        }
        if (resourceId4 != -1) {
            setLinkText(resourceId4);
        }
        if (resourceId5 != -1) {
            setIllustration(resourceId5);
        }
        // The tint color resource is resolved to a color value here. The call's mask 12 keeps that
        // tint, uses the default shape style and passes no background color.
        if (resourceId6 != -1) {
            Integer num = null;
            if (resourceId7 != -1) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                num = Integer.valueOf(ColorUtilsKt.getColorValue(context, resourceId7));
            }
            setIllustrationWithTint$default(this, resourceId6, num, 0, null, 12, null);
        }
        setCardStyle(z);
        setCompactMode(z2);
        // recycle comes last because the TypedArray cannot be read after it.
        obtainStyledAttributes.recycle();
    }

    private static final void onButtonClicked(Function0 $onClick, View it) {
        Intrinsics.checkNotNullParameter($onClick, "$onClick");
        $onClick.invoke();
    }

    private static final void onLinkClicked(Function0 $onClick, View it) {
        Intrinsics.checkNotNullParameter($onClick, "$onClick");
        $onClick.invoke();
    }

    /**
     * Mask bit 2 drops the link listener, so the description is set without link handling.
     */
    public static void setDescription$default(IlloExplainer illoExplainer, CharSequence charSequence, ClickableUrlSpan.UrlClickListener urlClickListener, int i, Object obj) {
        if ((i & 2) != 0) {
            urlClickListener = null;
        }
        illoExplainer.setDescription(charSequence, urlClickListener);
    }

    /**
     * Mask bit 2 substitutes the LargeRadius shape overlay for the shape style.
     */
    public static void setIllustrationFromResource$default(IlloExplainer illoExplainer, int i, int i2, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            i2 = R.style.ShapeAppearanceOverlay_LargeRadius;
        }
        illoExplainer.setIllustrationFromResource(i, i2);
    }

    /**
     * Bit 2 clears the tint, bit 4 restores the LargeRadius shape style and bit 8 clears the
     * background color.
     */
    public static void setIllustrationWithTint$default(IlloExplainer illoExplainer, int i, Integer num, int i2, Integer num2, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            num = null;
        }
        if ((i3 & 4) != 0) {
            i2 = R.style.ShapeAppearanceOverlay_LargeRadius;
        }
        if ((i3 & 8) != 0) {
            num2 = null;
        }
        illoExplainer.setIllustrationWithTint(i, num, i2, num2);
    }

    /**
     * Throws UninitializedPropertyAccessException when nothing has been assigned; the trailing
     * return null is never reached.
     */
    public final BrandingStyler getBrandingService() {
        BrandingStyler brandingStyler = this.brandingService;
        if (brandingStyler != null) {
            return brandingStyler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("brandingService");

        return null;
    }

    public final void setBrandingService(BrandingStyler brandingStyler) {
        Intrinsics.checkNotNullParameter(brandingStyler, "<set-?>");
        this.brandingService = brandingStyler;
    }

    public final void setButtonClickListener(Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding.button.setOnClickListener(view -> onButtonClicked(onClick, view));
    }

    /**
     * Setting text also forces the button visible.
     */
    public final void setButtonText(int i) {
        PlainButton plainButton = this.binding.button;
        Intrinsics.checkNotNullExpressionValue(plainButton, "binding.button");
        ViewExtensionsKt.setVisibleOrGone(plainButton, true);
        this.binding.button.setText(i);
    }

    /**
     * A card gets the theme corner radius and the surface_1 background; otherwise the corners are
     * square and the background transparent. Elevation is zero either way.
     */
    public final void setCardStyle(boolean isCard) {
        if (isCard) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            setRadius(ContextDimensionsKt.getCornerRadius(context));
            setCardElevation(0.0f);
            setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface_1));
            return;
        }
        setRadius(0.0f);
        setCardElevation(0.0f);
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Compact mode gives the content flow the compact spacing as its margin, and normal mode gives
     * it small spacing; only that one margin value differs between the branches.
     */
    public final void setCompactMode(boolean isCompact) {
        if (isCompact) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            int spacingCompact = ContextDimensionsKt.getSpacingCompact(context);
            Flow flow = this.binding.contentFlow;
            Intrinsics.checkNotNullExpressionValue(flow, "binding.contentFlow");
            ViewExtensionsKt.setMarginsRelativeDefaults(flow, (Integer) null, spacingCompact, (Integer) null, (Integer) null, 13, (Object) null);
            return;
        }
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int spacingSmall = ContextDimensionsKt.getSpacingSmall(context2);
        Flow contentFlow = this.binding.contentFlow;
        Intrinsics.checkNotNullExpressionValue(contentFlow, "binding.contentFlow");
        ViewExtensionsKt.setMarginsRelativeDefaults(contentFlow, (Integer) null, spacingSmall, (Integer) null, (Integer) null, 13, (Object) null);
    }

    /**
     * Shows the description. A null listener leaves any link listener set earlier in place.
     */
    public final void setDescription(CharSequence value, ClickableUrlSpan.UrlClickListener urlClickListener) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.binding.description.setText(value);
        AppCompatTextView appCompatTextView = this.binding.description;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.description");
        ViewExtensionsKt.setVisibleOrGone(appCompatTextView, true);
        if (urlClickListener != null) {
            AppCompatTextView description = this.binding.description;
            Intrinsics.checkNotNullExpressionValue(description, "binding.description");
            LinkUtilsKt.setLinkClickListener(description, urlClickListener);
        }
    }

    /**
     * Loads the drawable into the large illustration view, not into the icon.
     */
    public final void setIllustration(int i) {
        setIllustration(AppCompatResources.getDrawable(getContext(), i));
    }

    /** setIllustrationFromResource$default under the name the explainer fragment uses. */
    public static void setIcon$default(IlloExplainer explainer, int icon, int shapeStyle, int mask, Object marker) {
        setIllustrationFromResource$default(explainer, icon, shapeStyle, mask, marker);
    }

    /**
     * Tints with the branding service's selection color and passes its scaled value as the icon
     * background color. It fails while brandingService is unset.
     */
    public final void setIllustrationFromResource(int i, int i2) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        applyIllustration(DrawableExtensionsKt.getTintedDrawable(context, i, getBrandingService().getMobileSelectionColor()), i2, getBrandingService().getScaledValue());
    }

    /**
     * Only the width changes, to illustration_extra_large_size; the height keeps its current
     * layout value.
     */
    public final void setIllustrationLargeSize() {
        View view = this.binding.illustration;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.illustration_extra_large_size);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Here tint and background come from the caller. A null background leaves the icon's current
     * background.
     */
    public final void setIllustrationWithTint(int i, Integer num, int i2, Integer num2) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        applyIllustration(DrawableExtensionsKt.getTintedDrawable(context, i, num), i2, num2);
    }

    public final void setLinkClickListener(Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding.link.setOnClickListener(view -> onLinkClicked(onClick, view));
    }

    /**
     * Makes the link visible and underlined before setting its text.
     */
    public final void setLinkText(int i) {
        AppCompatTextView appCompatTextView = this.binding.link;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.link");
        ViewExtensionsKt.setVisibleOrGone(appCompatTextView, true);
        TextViewExtKt.addUnderline(this.binding.link);
        this.binding.link.setText(i);
    }

    /**
     * Resolves the string and passes it through setDescription with mask 2, so no link listener is
     * attached.
     */
    public final void setSubtitle(int i) {
        String string = getContext().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(value)");
        setDescription$default(this, string, null, 2, null);
    }

    /**
     * i is a color resource id, resolved through getColorValue against this card's context.
     */
    public final void setSubtitleColor(int i) {
        TextView textView = this.binding.description;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        textView.setTextColor(ColorUtilsKt.getColorValue(context, i));
    }

    public final void setTitle(int i) {
        this.binding.title.setText(i);
    }

    public final void setTitleColor(int i) {
        TextView textView = this.binding.title;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        textView.setTextColor(ColorUtilsKt.getColorValue(context, i));
    }

    /**
     * Shows the icon view, shapes it with style i (used as both the attribute and the style
     * argument), pads it with small spacing on all sides, then sets the drawable. The background
     * changes only when num is non-null.
     */
    private final void applyIllustration(Drawable drawable, int i, Integer num) {
        ShapeableImageView shapeableImageView = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.icon");
        ViewExtensionsKt.setVisibleOrGone(shapeableImageView, true);
        this.binding.icon.setShapeAppearanceModel(ShapeAppearanceModel.builder(getContext(), i, i).build());
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int spacingSmall = ContextDimensionsKt.getSpacingSmall(context);
        ShapeableImageView icon = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "binding.icon");
        ViewExtensionsKt.setPaddingOrKeep(icon, spacingSmall, spacingSmall, spacingSmall, spacingSmall);
        this.binding.icon.setImageDrawable(drawable);
        if (num != null) {
            this.binding.icon.setBackgroundColor(num.intValue());
        }
    }

    /**
     * Targets the illustration view, a separate slot from applyIllustration, and applies no shape,
     * padding or tint.
     */
    public final void setIllustration(Drawable drawable) {
        ShapeableImageView shapeableImageView = this.binding.illustration;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.illustration");
        ViewExtensionsKt.setVisibleOrGone(shapeableImageView, true);
        this.binding.illustration.setImageDrawable(drawable);
    }

    public final void setTitle(CharSequence value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.binding.title.setText(value);
    }
}
