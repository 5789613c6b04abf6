/*
 * Adds spacing between cells of a RecyclerView laid out by a GridLayoutManager. Every item after
 * the first spanCount items gets a top gap of getPixels(5.0F). Columns 0 to 2 split the horizontal
 * gap, so two adjacent cells give 2.5F plus 2.5F, which matches the row gap.
 */
package app.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.util.ScreenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        // Both casts assume a GridLayoutManager and its layout params; any other layout manager
        // throws ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int index = parent.getChildAdapterPosition(view);

        if (layoutManager != null) {
            int spanCount = layoutManager.getSpanCount();//每行的数量
            int wrapSpan = 0;
            if (parent.getAdapter() != null) {
                parent.getAdapter().getItemCount();
            }

            wrapSpan = params.getSpanIndex();

            /**
             * 注:目前只支持3列布局
             */
            /**
             * top
             */
            if (index >= spanCount) {
                // The test counts items, not rows, so it matches rows only when every item takes
                // one span. With 3 columns, position 4 is in the second row and gets the top gap.
                outRect.top = ScreenUtils.getPixels(5.0F);
            } else {
                outRect.top = ScreenUtils.getPixels(0.0F);
            }
            /**
             * left right
             */
            switch (wrapSpan) {
                // Outer edges stay flush: column 0 has no left gap and column 2 no right gap,
                // while a span index above 2 gets no horizontal offset from this switch.
                case 0: {
                    outRect.left = ScreenUtils.getPixels(0.0F);
                    outRect.right = ScreenUtils.getPixels(2.5F);
                    break;
                }
                case 1: {
                    outRect.left = ScreenUtils.getPixels(2.5F);
                    outRect.right = ScreenUtils.getPixels(2.5F);
                    break;
                }
                case 2: {
                    outRect.left = ScreenUtils.getPixels(2.5F);
                    outRect.right = ScreenUtils.getPixels(0.0F);
                    break;
                }
            }
        }
    }
}
