/*
 * Draws the background, icon and optional label behind a RecyclerView item while it is swiped, for
 * an ItemTouchHelper with dragging turned off. onChildDraw first clears the strip the swipe
 * uncovers. When the item is at rest and released, it lets the item settle. Otherwise it paints
 * the coloured background, places and draws the icon and label, then applies the default
 * translation. Subclasses supply onSwiped. The second constructor fills omitted arguments from a
 * bit mask.
 */
package app.feed2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.tint.ContextDimensionsKt;

import com.welleno.android.calderstewart.R;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeActionDecoration extends ItemTouchHelper.SimpleCallback {
    private Drawable icon;
    /**
     * Null means no text is drawn and the icon is centred alone.
     */
    private String label;
    private final int iconSize;
    /**
     * CLEAR mode erases the pixels under the rectangle to transparent instead of painting a
     * colour.
     */
    private final Paint clearPaint;
    private final Paint textPaint;
    /**
     * Holds the swipe direction flags, compared with 4 (ItemTouchHelper.LEFT) to choose the icon
     * side.
     */
    private final int actionPosition;
    /**
     * Null when neither colour was given, which skips the background fill.
     */
    private final Paint backgroundPaint;
    private final int textSize;

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Items are never moved by dragging.
        return false;
    }

    public SwipeActionDecoration(Context context, Integer labelRes, int textColorRes, Integer backgroundColorRes, Integer backgroundColor, int iconRes, int swipeDirs, int iconSize, int textSize) {
        // Drag directions are 0, so only the swipes in swipeDirs are enabled.
        super(0, swipeDirs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.actionPosition = swipeDirs;
        this.iconSize = iconSize;
        this.textSize = textSize;
        this.icon = AppCompatResources.getDrawable(context, iconRes);
        this.label = labelRes != null ? context.getString(labelRes) : null;
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, textColorRes));
        paint.setTextSize(textSize);
        this.textPaint = paint;
        Paint paint2 = new Paint();
        // paint2 is stored in clearPaint before the variable is pointed at another Paint, so
        // clearPaint keeps the CLEAR paint.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = paint2;
        // A colour resource wins over a raw colour.
        if (backgroundColorRes != null) {
            Paint paint3 = new Paint();
            paint3.setColor(ContextCompat.getColor(context, backgroundColorRes));
            paint2 = paint3;
        } else if (backgroundColor != null) {
            paint2 = new Paint();
            paint2.setColor(backgroundColor.intValue());
        } else {
            paint2 = null;
        }
        this.backgroundPaint = paint2;
    }

    public SwipeActionDecoration(Context context, Integer labelRes, int textColorRes, Integer backgroundColorRes, Integer backgroundColor, int iconRes, int swipeDirs, int iconSize, int textSize, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit marks an omitted argument: 2 the label (none), 4 the text colour, 8 and 16
        // the background (none), 32 the icon, 64 the direction (8, a right swipe), 128 the icon
        // size and 256 the text size. For example, mask 26 (2+8+16) drops the label and background
        // and keeps the other given values.
        this(context, (mask & 2) != 0 ? null : labelRes, (mask & 4) != 0 ? R.color.text_secondary : textColorRes, (mask & 8) != 0 ? null : backgroundColorRes, (mask & 16) != 0 ? null : backgroundColor, (mask & 32) != 0 ? R.drawable.ic_close_grey_24dp : iconRes, (mask & 64) != 0 ? 8 : swipeDirs, (mask & 128) != 0 ? ContextDimensionsKt.getSpacingSmall(context) : iconSize, (mask & 256) != 0 ? ContextDimensionsKt.getDimensionPixelH(context) : textSize);
    }

    private final void drawBackground(Canvas canvas, float left, float top, float right, float bottom) {
        if (canvas != null) {
            canvas.drawRect(left, top, right, bottom, this.clearPaint);
        }
    }

    /**
     * Also places the icon in the given box. The text is centred horizontally on the box, with its
     * baseline textSize below the box bottom. For example, l=100, r=148, b=200 and textSize 30 put
     * the baseline at (124, 230).
     */
    public final void drawLabel(int l, int t, int r, int b, Canvas c) {
        Drawable drawable = this.icon;
        if (drawable != null) {
            drawable.setBounds(l, t, r, b);
        }
        String text = this.label;
        if (text != null) {
            int textY = b + this.textSize;
            int centerX = l + ((r - l) / 2);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setFakeBoldText(true);
            if (c != null) {
                c.drawText(text, centerX, textY, this.textPaint);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        // Clears the strip from right+dX to the item's right edge before anything is painted.
        drawBackground(c, view.getRight() + dX, view.getTop(), view.getRight(), view.getBottom());
        // This is the item's height, used to centre the icon vertically.
        int bottom = view.getBottom() - view.getTop();
        // A cancelled swipe only clears the area and lets the item settle back.
        if (dX == 0.0f && !isCurrentlyActive) {
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            drawWithSwipe(c, view, dX, recyclerView, viewHolder, dY, actionState);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The background goes down first, then the icon, then super draws the translated item over
        // them.
        drawSwipeBackground(dX, c, view);
        drawIcon(view, bottom, c);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private final Unit drawIcon(View view, int itemHeight, Canvas canvas) {
        // Centres the icon alone, or the icon plus a label-sized gap below it when a label is set.
        // For example, height 200 and iconSize 48 with a label give top = itemTop + (200-48-48)/2
        // = itemTop + 52.
        int top = view.getTop() + ((itemHeight - this.iconSize) - (this.label != null ? this.iconSize : 0)) / 2;
        int iconBottom = this.iconSize + top;
        // Direction 4 is a swipe to the left, so the icon goes to the right edge.
        if (this.actionPosition == 4) {
            int width = view.getWidth();
            int size = this.iconSize;
            // The box spans width-2.5*size to width-1.5*size. For example, width 1080 and size 48
            // give left 1080-72-48 = 960 and right 1008.
            drawLabel((width - ((int) (size * 1.5d))) - size, top, view.getWidth() - ((int) (this.iconSize * 1.5d)), iconBottom, canvas);
        } else {
            int size = this.iconSize;
            // The box spans size to 2*size from the left edge, for example 48 to 96.
            int right = size + size;
            drawLabel(size, top, right, iconBottom, canvas);
        }
        Drawable drawable = this.icon;
        // Returns null when there is no icon; onChildDraw ignores the result.
        if (drawable != null) {
            drawable.draw(canvas);
            return Unit.INSTANCE;
        }
        return null;
    }

    private final void drawWithSwipe(Canvas canvas, View view, float dX, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState) {
        drawBackground(canvas, view.getRight() + dX, view.getTop(), view.getRight(), view.getBottom());
        // Passes isCurrentlyActive as false, which is already its value on this path.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, false);
    }

    private final void drawSwipeBackground(float dX, Canvas canvas, View view) {
        Paint paint = this.backgroundPaint;
        if (paint != null) {
            // For a right swipe the fill runs from the item's left to x = dX itself, not left +
            // dX.
            if (dX > 0.0f) {
                canvas.drawRect(view.getLeft(), view.getTop(), dX, view.getBottom(), paint);
            } else {
                // For a left swipe the fill covers the uncovered strip from right + dX to the
                // right edge.
                canvas.drawRect(view.getRight() + dX, view.getTop(), view.getRight(), view.getBottom(), paint);
            }
        }
    }

    /**
     * Takes effect on the next drawn frame.
     */
    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Setting null hides the text and recentres the icon on the next frame.
     */
    public final void setLabel(String label) {
        this.label = label;
    }
}
