/*
 * Shrinks and fades pages on the positive side of the current page, while the current page and
 * those before it stay at full size and opacity.
 */
package app.viewpager;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    Intrinsics.checkNotNullParameter(page, "page");
    Point size = new Point();

    Context context = page.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "page.context");
    ContextCompat.getSystemService(context, android.view.WindowManager.class).getDefaultDisplay().getSize(size);
    // Scale and alpha use the same value: position 0.5 gives 0.5 + 0.5 * 0.5 = 0.75, and position
    // 1 gives 0.5.
    if(position > 0){
      position = 0.5f + (1 - position) * 0.5f;
      page.setScaleY(position);
      page.setScaleX(position);
      page.setAlpha(position);
    } else {
      page.setScaleX(1);
      page.setScaleY(1);
      page.setAlpha(1);
    }
  }
}
