/*
 * Turns a RecyclerView into a horizontally paged grid of spanCount rows by columnCount columns
 * that comes to rest on a whole page. The constructor installs the adapter, a horizontal grid
 * layout manager and two listeners. A fast fling moves one page from currentPage, and when
 * scrolling stops the nearest page is picked from the first fully visible item. buildPagedList
 * reorders and pads the data so each page holds exactly spanCount * columnCount items, and
 * scrollToPage scrolls to a page's first item, records currentPage and tells the
 * PageChangeListener.
 */
package app.list.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.GridLayoutManagerWithSmoothScroller;

import app.util3.MathUtils;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.session.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 横向分页的网格, 滚动结束后对齐到整页, 不让半个Item留在屏幕中
 */

public abstract class GridPager {

    public final int spanCount;// 行数

    public final int columnCount;// 列数

    /**
     * Height over width of each cell, read by buildPagedList, so a change affects only lists built
     * afterwards.
     */
    public float itemHeightWidthRatio = 4 / 3f;

    public int currentPage = 0;

    public PageChangeListener pageChangedListener;

    public final RecyclerView recyclerView;

    public ItemAdapter adapter;

    /**
     * Set by buildPagedList; it bounds every page that the scroll and fling listeners choose.
     */
    public int pageCount;

    public GridPager(RecyclerView recyclerView, int spanCount, int columnCount) {
        this(recyclerView, spanCount, columnCount, 1.5f);
    }

    public final void dispatchPageChanged(int position) {
        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged(position);
        }
    }

    public final void dispatchPagerScroll(int dx, int dy) {
        if (pageChangedListener != null) {
            pageChangedListener.onPagerScroll(dx, dy);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public GridPager(RecyclerView recyclerView, int spanCount, int columnCount, float viewFactor) {
        this.recyclerView = recyclerView;
        this.spanCount = spanCount;
        this.columnCount = columnCount;

        adapter = new ItemAdapter();
        setupAdapter(adapter);

        GridLayoutManagerWithSmoothScroller layoutManager = new GridLayoutManagerWithSmoothScroller(recyclerView.getContext(), spanCount, RecyclerView.HORIZONTAL, false);
        layoutManager.setScrollTimeFactor(viewFactor);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example with 2 rows and 4 columns (8 per page): first fully visible item 13
                    // gives page 1 and remainder 5, and 5 > 4, so the grid snaps forward to page
                    // 2. A NO_POSITION of -1 gives page 0.
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int itemCount = spanCount * columnCount;
                    int page = firstPosition / itemCount;
                    page = (firstPosition % itemCount) > (itemCount / 2) ? page + 1 : page;
                    page = MathUtils.constrain(page, 0, pageCount - 1);
                    MDLog.d("Pager", "onScrollStateChanged: " + page);
                    scrollToPage(page);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                dispatchPagerScroll(dx, dy);
            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only flings faster than the threshold are taken over, and returning true
                // consumes them. Slower flings fall through to normal scrolling and are snapped by
                // the idle handler.
                if (Math.abs(velocityX) > ScreenUtils.getPixels(400)) {
                    // A positive velocityX moves to the next page and a negative one to the
                    // previous, counted from currentPage rather than from the visible position.
                    int page = velocityX > 0 ? currentPage + 1 : currentPage - 1;
                    page = MathUtils.constrain(page, 0, pageCount - 1);
                    MDLog.d("Pager", "setOnFlingListener: " + page);
                    scrollToPage(page);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public final List<BaseItem<?>> buildPagedList(List<BaseItem<?>> list) {
        int itemCount = spanCount * columnCount;
        // The page count rounds up: 10 items at 8 per page give 2 pages, and the second is padded
        // with 6 placeholders.
        pageCount = (list.size() / itemCount);
        if (list.size() % itemCount > 0) {
            pageCount++;
        }
        int screenWidth = recyclerView.getWidth();
        // Before the first layout the view width is 0, so the screen width is used instead.
        screenWidth = screenWidth == 0 ? ScreenUtils.getScreenWidth() : screenWidth;

        final int itemWidth = screenWidth / columnCount;
        final int pageHeight = (int) (itemWidth * itemHeightWidthRatio);
        List<BaseItem<?>> itemModels = new ArrayList<>(itemCount * pageCount);
        // A horizontal GridLayoutManager fills each column top to bottom, so items are emitted
        // column by column to make pages read row by row. With 2 rows and 3 columns, page 0 is
        // emitted as 0, 3, 1, 4, 2, 5, which shows 0 1 2 on the top row and 3 4 5 below.
        for (int j = 0; j < pageCount; j++) {
            for (int k = 0; k < columnCount; k++) {
                for (int i = 0; i < spanCount; i++) {
                    int index = j * itemCount + i * columnCount + k;
                    if (index >= list.size()) {
                        // Placeholders keep every page full, so page p always starts at adapter
                        // position p * spanCount * columnCount.
                        EmptyPageItem item = new EmptyPageItem(itemWidth, pageHeight);
                        itemModels.add(item);
                    } else {
                        itemModels.add(list.get(index));
                    }
                }
            }
        }
        return itemModels;
    }

    public final void scrollToPage(int page) {
        int targetIndex = page * spanCount * columnCount;
        // Casts to GridLayoutManager, so the layout manager set in the constructor must not be
        // replaced by another kind.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        // If the first visible item is already the page start, nothing happens and the listener is
        // not called. Otherwise currentPage is updated, the scroll starts and the whole adapter is
        // rebound.
        if (firstVisible == targetIndex) {
            return;
        }
        MDLog.d("Pager", "scrollToPage: " + page + "  " + firstVisible + "  " + targetIndex);
        currentPage = page;
        recyclerView.smoothScrollToPosition(targetIndex);
        dispatchPageChanged(page);
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void removeAllModels() {
        // Empties the adapter, then lets it check whether to show its empty view.
        adapter.clearData();
        adapter.checkEmptyView();
    }

    public void replaceItemModel(List<BaseItem<?>> itemList) {
        // New data starts on page 0: the view, currentPage and the listener all move there.
        adapter.updateDataList(buildPagedList(itemList), false);
        adapter.checkEmptyView();
        currentPage = 0;
        recyclerView.scrollToPosition(0);
        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged(0);
        }
    }

    public void setItemHeightWidthRatio(float itemHeightWidthRatio) {
        this.itemHeightWidthRatio = itemHeightWidthRatio;
    }

    public void setPageChangedListener(PageChangeListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    // 在构造方法中调用, 此时子类的成员变量可能还没有初始化
    public abstract void setupAdapter(ItemAdapter adapter);

    public void notifyDataSetChanged(BaseItem<?> item) {
        if (adapter != null) {
            adapter.notifyDataChanged(item);
        }
    }

    public static class PageViewHolder extends BaseViewHolder {

        /**
         * Both constructors size the cell by writing into the view's existing layout params, which
         * must be non-null. The second constructor takes the width from screen width / columnCount
         * and the height from the ratio.
         */
        public PageViewHolder(View itemView, int pageWidth, int pageHeight) {
            super(itemView);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = pageWidth;
            params.height = pageHeight;
        }

        public PageViewHolder(View itemView, int columnCount, float itemHeightWidthRatio) {
            super(itemView);
            int itemWidth = ScreenUtils.getScreenWidth() / columnCount;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = itemWidth;
            params.height = (int) (itemWidth * itemHeightWidthRatio);
        }
    }

    /**
     * Blank filler cell that buildPagedList places in the unused slots of the last page, sized
     * like a real cell.
     */
    public static class EmptyPageItem extends BaseItem<PageViewHolder> {

        public int pageWidth;
        public int pageHeight;

        public EmptyPageItem(int pageWidth, int pageHeight) {
            this.pageWidth = pageWidth;
            this.pageHeight = pageHeight;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.layout_empty_view;
        }

        @NonNull
        @Override
        public ViewHolderCreator<PageViewHolder> getViewHolderCreator() {
            return new ViewHolderCreator<PageViewHolder>() {
                @NonNull
                @Override
                public PageViewHolder create(@NonNull View itemView) {
                    return new PageViewHolder(itemView, pageWidth, pageHeight);
                }
            };
        }
    }

    public interface PageChangeListener {

        void onPageChanged(int page);

        /**
         * Receives the raw dx and dy of every onScrolled callback.
         */
        void onPagerScroll(int dx, int dy);
    }
}
