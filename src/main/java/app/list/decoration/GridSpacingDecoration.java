/*
 * Spaces the cells of a GridLayoutManager list so every cell in a row (or column, when horizontal)
 * gives up the same total width to decoration, with custom outer edges. The first offset request
 * reads span data through initSpanInfo and derives itemSize. Each cell then takes its leading
 * offset as spacing minus the trailing offset stored for the span before it. Full-span cells get
 * no offset.
 */
package app.list.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {


    public int spanCount = 1;

    public int spacing;
    public int startEdge; //第一列(行)前的边距
    public int endEdge;   //最后一列(行)后的边距

    //这个SparseIntArray只存列(或者行)的偏移
    public SparseIntArray columnOffsets = new SparseIntArray();
    /**
     * Keyed by span index, each array holds the trailing offset last given to a cell in that span,
     * which the next span reads back to work out its own leading offset.
     */
    public SparseIntArray rowOffsets = new SparseIntArray();

    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    public int orientation = GridLayoutManager.VERTICAL;//1:vertical,0: horizontal
    /**
     * Total offset every cell carries, set in initSpanInfo and truncated to int.
     */
    public int itemSize;

    /**
     * @param startEdge 第一列(行)前的边距
     * @param endEdge   最后一列(行)后的边距
     * @param spacing   每一列间的间距
     */
    public GridSpacingDecoration(int startEdge, int endEdge, int spacing) {
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.spacing = spacing;
    }

    /**
     * Span data is read only while spanSizeLookup is null, and it stays null (returning false, so
     * no offsets) unless the list uses a GridLayoutManager. Example: edges 20 and 20, spacing 10
     * and 3 spans give itemSize (20+20+20)/3 = 20.
     */
    public final boolean initSpanInfo(RecyclerView parent) {
        if (spanSizeLookup == null && GridLayoutManager.class.isInstance(parent.getLayoutManager())) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                orientation = layoutManager.getOrientation();
                spanCount = layoutManager.getSpanCount();
                spanSizeLookup = layoutManager.getSpanSizeLookup();
                itemSize = (int) ((startEdge + endEdge + spacing * (spanCount - 1)) * 1.0f / spanCount);
            }
        }

        return spanSizeLookup != null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!initSpanInfo(parent)) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        int itemSpanSize = spanSizeLookup.getSpanSize(position);
        if (itemSpanSize == spanCount) {
            return;
        }

        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);

        // Horizontal lists apply the same chain to top and bottom offsets, using rowOffsets.
        if (orientation == RecyclerView.HORIZONTAL) {
            //第一行的处理
            if (spanIndex == 0) {
                int width = (itemSize - startEdge);
                rowOffsets.put(spanIndex, width);
                outRect.set(outRect.left, startEdge, outRect.right, width);
            }

            //采用和前一个偏移相减的原理
            if (spanIndex > 0) {
                int preOffset = rowOffsets.get(spanIndex - 1, 0);
                int topOffset = spacing - preOffset;
                int width = (itemSize - topOffset); //用总宽度减去间距值
                rowOffsets.put(spanIndex, width);
                outRect.set(outRect.left, topOffset, outRect.right, width);
            }

            //最后一行的处理   加一个margin
            if (spanIndex == spanCount - 1) {
                outRect.set(outRect.left, outRect.top, outRect.right, endEdge);
            }

            return;
        }

        // With itemSize 20, spacing 10 and edges 20: span 0 gets left 20, right 0; span 1 gets
        // left 10-0 = 10, right 10; span 2 gets left 10-10 = 0, right 20, and the last-span rule
        // sets right to endEdge 20, so each cell gives up 20 px.
        if (orientation == RecyclerView.VERTICAL) {
            //第一列的处理
            if (spanIndex == 0) {
                int width = (itemSize - startEdge);
                columnOffsets.put(spanIndex, width);
                outRect.set(startEdge, outRect.top, width, outRect.bottom);
            }

            //采用和前一个偏移相减的原理
            if (spanIndex > 0) {
                // A span whose predecessor has no recorded offset yet reads 0.
                int preOffset = columnOffsets.get(spanIndex - 1, 0);
                int leftOffset = spacing - preOffset;
                int width = itemSize - leftOffset; //用总宽度减去间距值
                columnOffsets.put(spanIndex, width);
                outRect.set(leftOffset, outRect.top, width, outRect.bottom);
            }

            //最后一列的处理   加一个margin
            if (spanIndex == spanCount - 1) {
                outRect.set(outRect.left, outRect.top, endEdge, outRect.bottom);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * Clearing spanSizeLookup makes the next getItemOffsets re-read the layout manager and
     * recompute itemSize with the new spacing.
     */
    public void updateSpanItemPadding(int padding) {
        this.spacing = padding;
        spanSizeLookup = null;
    }
}
