/*
 * An image view built on CoilBlinkImageViewBase that also carries a BrandingStyler. The getter
 * throws UninitializedPropertyAccessException if the styler was never assigned, so callers must
 * set it first through setBrandingService or the public field.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.Intrinsics;

public class BlinkImageViewImpl extends CoilBlinkImageViewBase {
   public BrandingStyler brandingService;

   public BlinkImageViewImpl(Context context) {
      super(context);
   }

   public BlinkImageViewImpl(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final BrandingStyler getBrandingService() {
      BrandingStyler brandingService = this.brandingService;
      if (brandingService != null) {
         return brandingService;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("brandingService");
         return null;
      }
   }

   /**
    * Rejects null, so the getter stops throwing once this has been called, unless the public field
    * is later set back to null.
    */
   public final void setBrandingService(BrandingStyler brandingService) {
      Intrinsics.checkNotNullParameter(brandingService, "<set-?>");
      this.brandingService = brandingService;
   }

   /** Hides the image (the message or card has none to show). */
   public void hide() {
      setVisibility(GONE);
   }
}
