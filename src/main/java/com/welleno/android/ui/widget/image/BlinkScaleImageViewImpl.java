/*
 * Subclasses BlinkScaleImageViewBase with only the (Context, AttributeSet) constructor, which
 * layout inflation uses.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

public class BlinkScaleImageViewImpl extends BlinkScaleImageViewBase {
   public BlinkScaleImageViewImpl(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
