package i.z.a.c.o.samecity.item;

import com.pelrotia.moremo.R;

import app.list.item.LoadMoreFooter;

public class LoadMoreItem extends LoadMoreFooter {

    @Override
    public int getLayoutRes() {
        return R.layout.layout_moremo_load_more;
    }

    /**
     * Returns the position itself as the span size, not the span count.
     */
    @Override
    public int getSpanSize(int position, int count, int spanCount) {
        return position;
    }

}
