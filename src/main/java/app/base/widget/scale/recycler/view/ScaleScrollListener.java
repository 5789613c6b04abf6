package app.base.widget.scale.recycler.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scales the items of a scrolling row by where they stand: full size inside the row, shrinking
 * to nothing as an item leaves it at either end.
 */
public class ScaleScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final int totalWidth;
    private final int itemSize;
    private final int overlapSize;

    public ScaleScrollListener(LinearLayoutManager layoutManager, int totalWidth, int itemSize, int overlapSize) {
        this.layoutManager = layoutManager;
        this.totalWidth = totalWidth;
        this.itemSize = itemSize;
        this.overlapSize = overlapSize;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            float scale = 1f;
            if (child.getLeft() < 0) {
                scale = (float) child.getRight() / itemSize;
            } else if (child.getRight() > totalWidth) {
                scale = (float) (totalWidth - child.getLeft()) / itemSize;
            }
            scale = Math.max(0f, Math.min(1f, scale));
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(child.getHeight() / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
