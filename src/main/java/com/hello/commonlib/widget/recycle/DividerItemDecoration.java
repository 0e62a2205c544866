/*
 * getItemOffsets reserves space after each qualifying child, and onDraw paints the drawable into
 * that space. Both go through hasDivider, so the space and the drawing always agree. The left and
 * right insets narrow only vertical dividers; horizontal ones always span the child's full height.
 */
package com.hello.commonlib.widget.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between rows (VERTICAL) or columns (HORIZONTAL), its size taken from the
 * drawable. The five-argument form is vertical with left and right insets in dp. showLast also
 * draws one after the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int orientation;
    public final int left;
    public final int right;
    public final boolean showLast;

    public DividerItemDecoration(Context context, int drawableId, int orientation, boolean showLast) {
        // No insets here; they would only apply to vertical dividers anyway.
        this(context, drawableId, orientation, 0, 0, showLast);
    }

    public DividerItemDecoration(Context context, int drawableId, int leftDp, int rightDp, boolean showLast) {
        // dp are converted to pixels once here, e.g. 16 dp at density 2.5 gives 40 px.
        this(context, drawableId, LinearLayoutManager.VERTICAL,
                Math.round(leftDp * context.getResources().getDisplayMetrics().density),
                Math.round(rightDp * context.getResources().getDisplayMetrics().density), showLast);
    }

    private DividerItemDecoration(Context context, int drawableId, int orientation, int left, int right, boolean showLast) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.left = left;
        this.right = right;
        this.showLast = showLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // A child that is being removed or is not yet bound reports NO_POSITION and gets no
        // divider.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Without showLast the last index is excluded: with 10 items, positions 0 to 8 get a
        // divider. With a BaseListAdapter header, the count includes the header.
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        // Only the bottom or right offset is set, so the divider always sits after its child.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = divider.getIntrinsicHeight();
        else outRect.right = divider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts at the child's bottom edge and fills the height reserved in
                // getItemOffsets.
                int top = child.getBottom();
                divider.setBounds(child.getLeft() + left, top, child.getRight() - right, top + divider.getIntrinsicHeight());
            } else {
                int start = child.getRight();
                divider.setBounds(start, child.getTop(), start + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
