/*
 * Adds spacing between cells of a grid RecyclerView. It reads the adapter position to give every
 * row after the first a top gap, and reads the span index to split horizontal gaps so that outer
 * edges stay flush. It returns without setting offsets when the RecyclerView has no layout
 * manager.
 */
package app.pay.recharge.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.util.ScreenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.LayoutParams lp = ((GridLayoutManager.LayoutParams) view.getLayoutParams());
        int pos = parent.getChildAdapterPosition(view);
        if (layoutManager == null) {
            return;
        }
        int columnCount = layoutManager.getSpanCount();
        int childCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();

        // item 所在的列
        int position = lp.getSpanIndex();


        // The first row holds positions 0 to spanCount − 1; with 3 columns, position 3 is the
        // first to get the 9 top gap.
        if (pos >= columnCount) {
            //不是第一排的
            outRect.top = ScreenUtils.getPixels(9.0F);
        }else{
            outRect.top = ScreenUtils.getPixels(0.0F);
        }

        // Only span indexes 0 to 2 are handled, so the layout assumes three columns. Two
        // neighbouring cells get 3 + 3 = 6 between them, and the outer edges get 0. Cells in span
        // 3 or above get no horizontal offset.
        switch (position) {
            case 0:
                // 第一个
                outRect.left = ScreenUtils.getPixels(0.0F);
                outRect.right = ScreenUtils.getPixels(3.0F);
                break;
            case 1:
                // 中间
                outRect.left = ScreenUtils.getPixels(3.0F);
                outRect.right = ScreenUtils.getPixels(3.0F);
                break;
            case 2:
                // 最后
                outRect.left = ScreenUtils.getPixels(3.0F);
                outRect.right = ScreenUtils.getPixels(0.0F);
                break;
        }
    }
}
