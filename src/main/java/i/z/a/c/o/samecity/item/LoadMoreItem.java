package i.z.a.c.o.samecity.item;

import com.pelrotia.moremo.R;

import app.list.item.LoadMoreFooter;

public class LoadMoreItem extends LoadMoreFooter {

    @Override
    public int getLayoutRes() {
        return R.layout.layout_moremo_load_more;
    }

    /**
     * The footer takes the whole row of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        return totalSpanSize;
    }

}
