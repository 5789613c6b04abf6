package app.base.widget.scale.recycler.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays each item of a horizontal row over the one before it by the overlap width.
 */
public class OverlapItemDecoration extends RecyclerView.ItemDecoration {

    private final int overlapSize;

    public OverlapItemDecoration(int overlapSize) {
        this.overlapSize = overlapSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position > 0 ? -overlapSize : 0, 0, 0, 0);
    }
}
