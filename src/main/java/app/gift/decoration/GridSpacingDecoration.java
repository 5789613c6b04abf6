/*
 * Item decoration for a RecyclerView laid out by a GridLayoutManager that adds a top gap to every
 * row but the first and splits the horizontal gap evenly between each item's left and right sides.
 */
package app.gift.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.util.ScreenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int horizontalMargin;
    public int verticalMargin;

    /**
     * Both gaps default to the value ScreenUtils.getPixels returns for 9.
     */
    public GridSpacingDecoration() {
        horizontalMargin = ScreenUtils.getPixels(9);
        verticalMargin = ScreenUtils.getPixels(9);
    }

    /**
     * Arguments are taken vertical first, then horizontal, which is the reverse of the field
     * order.
     */
    public GridSpacingDecoration(int verticalMargin, int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    public void setHoriMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public int getHoriMargin() {
        return horizontalMargin;
    }

    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    public int getVerticalMargin() {
        return verticalMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Both casts assume a GridLayoutManager and its layout params; any other manager makes
        // these casts throw.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int lp = parent.getChildAdapterPosition(view);
        if (layoutManager != null) {
            int spanCount = layoutManager.getSpanCount();
            int spanIndex = layoutParams.getSpanIndex();
            // Positions below spanCount form the first row, assuming one span per item; with 4
            // spans, positions 0 to 3 get top 0 and position 4 gets verticalMargin.
            if (lp >= spanCount) {
                outRect.top = verticalMargin;
            } else {
                outRect.top = 0;
            }
            // Each side gets half, so two neighbours together leave the full gap; with 18 px each
            // side gets 9, and an odd 9 gives 4 per side.
            outRect.right= horizontalMargin/2;
            outRect.left= horizontalMargin/2;
        }
    }
}
