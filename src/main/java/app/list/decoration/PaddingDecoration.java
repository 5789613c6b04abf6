/*
 * Gives every item the same insets, either the four values passed in or, with the no-argument
 * constructor, a size read from resources on each offset request.
 */
package app.list.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.R;

import app.session.AppSession;

public class PaddingDecoration extends RecyclerView.ItemDecoration {

    public int paddingLeft, paddingTop, paddingRight, paddingBottom;

    // 只有无参构造时为true, 间距取自R.dimen.rv_item_decorator_height
    public boolean useDimenPadding;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The dimension is read on every call: left and right take it, bottom takes twice it, and
        // top stays at its default 0.
        if (useDimenPadding) {
            Context context = AppSession.getContext();
            int padding = (int) context.getResources().getDimension(R.dimen.rv_item_decorator_height);
            paddingLeft = paddingRight = paddingBottom = padding;
            paddingBottom *= 2;
        }

        outRect.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public PaddingDecoration(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public PaddingDecoration() {
        useDimenPadding = true;
    }
}
