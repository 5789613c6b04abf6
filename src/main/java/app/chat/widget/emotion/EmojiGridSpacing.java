/*
 * Adds gaps to a GridLayoutManager list row by row: topSpacing above the first row,
 * verticalSpacing above the last row with topSpacing below it, and verticalSpacing above every
 * other row. resolveSpanCount reads the grid data once and caches it, and updateVerticalSpacing
 * clears that cache.
 */
package app.chat.widget.emotion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义GridItemDecoration
 */
public class EmojiGridSpacing extends RecyclerView.ItemDecoration {

    public int topSpacing;
    public int verticalSpacing;
    public GridLayoutManager gridManager;
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    public int itemCount;
    public int spanCount;
    public int rowCount;

    public EmojiGridSpacing(int topSpacing, int verticalSpacing) {
        this.topSpacing = topSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * The first call caches the manager, the lookup, the item count and the span count. Later
     * calls only re-read the span count, so rowCount keeps the item count from that first call
     * until the cache is cleared. For example, 23 items in 8 spans give (23 + 7) / 8 = 3 rows.
     */
    public final int resolveSpanCount(RecyclerView parent) {
        if (gridManager != null) {
            return gridManager.getSpanCount();
        }
        if (GridLayoutManager.class.isInstance(parent.getLayoutManager())) {
            gridManager = ((GridLayoutManager) parent.getLayoutManager());
            spanSizeLookup = gridManager.getSpanSizeLookup();
            itemCount = gridManager.getItemCount();
            spanCount = gridManager.getSpanCount();
            rowCount = (itemCount + spanCount - 1) / spanCount;
            return spanCount;
        }
        // With any other layout manager, getItemOffsets leaves the offsets untouched.
        return -1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int count = resolveSpanCount(parent);
        if (count < 0) {
            return;
        }

        int adapterPosition = parent.getChildAdapterPosition(view);
        int groupIndex = spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount);
        // With only one row, this branch wins, so that row gets top spacing alone.
        if (groupIndex == 0) {
            outRect.top = topSpacing;
            return;
        }

        if (groupIndex == rowCount - 1) {
            outRect.bottom = topSpacing;
            outRect.top = verticalSpacing;
            return;
        }

        outRect.top = verticalSpacing;
    }

    public void updateVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        // Clearing gridManager makes the next resolveSpanCount read the item count and row count
        // again.
        this.gridManager = null;
    }
}
