/*
 * Shows gift lists in tabs, with one grid-paged RecyclerView per tab, each hosted as a page of a
 * view pager whose horizontal scrolling is turned off. reInit builds the tabs list from the
 * configs and wires up the pager. The fill, clear, refresh, red-dot, current-tab and tab-layout
 * methods all find tabs in that list, so they must run after reInit. Each page adapter is built
 * with a reference to this panel and its own tab. Page selections update currentTabId and are
 * passed on to the listener.
 */
package com.pelrotia.moremo.biz.gift.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.moremo.R;

import app.ui.tabs.indicator.TabIndicator;
import app.ui.popup.GiftTextDotTab;
import app.list.pager.GridPager;
import app.recycler.adapter.BaseItem;
import app.session.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用礼物面板View
 */
public class CommonGiftPanel extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;

    public MomoViewPager viewPager;
    public MomoTabLayout tabLayout;
    /** 当前tab的标识 */
    public int currentTabId;
    /**
     * Passed to every page adapter created in reInit, so a change only takes effect on the next
     * reInit.
     */
    public int columnCount;
    public int rowCount;
    /**
     * Read only at the end of reInit, so setUseRoundMode must be called before it.
     */
    public boolean useRoundMode = false;
    public GiftPanelListener listener;
    
    /**
     * Null until reInit runs; every method that walks or indexes it depends on that call.
     */
    public List<GiftTab> tabs;

    public CommonGiftPanel(Context context) {
        this(context, null);
    }

    public CommonGiftPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGiftPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray t = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.CommonGiftPanel, 0, 0);
            try {
                // The column count defaults to 2 and the row count to 4. Without attrs both stay 0.
                columnCount = t.getInt(R.styleable.CommonGiftPanel_giftPanelColumnCount, 2);
                rowCount = t.getInt(R.styleable.CommonGiftPanel_giftPanelRowCount, 4);
            } finally {
                t.recycle();
            }
        }
    }

    /**
     * Scans the tabs in order and returns the position of the first one with this id, skipping
     * null entries. It returns -1 when no tab matches, and every caller treats that as a silent
     * no-op.
     */
    public final int indexOfTabId(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            GiftTab tab = tabs.get(i);
            if (tab != null && tabId == tab.getTabId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 清除所有Tab下Adapter绑定的礼物列表数据
     */
    public void clearAll() {
        for (GiftTab tab : tabs) {
            // Empties each tab's adapter but keeps the tabs, their pages and their adapters in
            // place.
            tab.pageAdapter.removeAllModels();
        }
    }

    /**
     * 填充一批礼物给所有Tab
     *
     * @param giftArrays key:tabId，value:该tab下的礼物数组
     */
    public void fillGiftData(SparseArray<List<BaseItem<?>>> giftArrays) {
        if (giftArrays == null || giftArrays.size() == 0) {
            return;
        }
        // Walks the keys by index. An id that matches no tab is skipped by the single-tab
        // overload, as is a null list.
        for (int i = 0; i < giftArrays.size(); i++) {
            int tabId = giftArrays.keyAt(i);
            fillGiftData(tabId, giftArrays.get(tabId));
        }
    }

    /**
     * 填充礼物给指定tabId
     */
    public void fillGiftData(int tabId, List<BaseItem<?>> list) {
        if (list == null) {
            return;
        }
        int index = indexOfTabId(tabId);
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        GiftTab tab = tabs.get(index);
        // Replaces the tab's whole item list rather than appending to it.
        tab.pageAdapter.replaceItemModel(list);
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    /**
     * 重新初始化各TabView,Adapter等，一次性全部生成
     */
    public void reInit(List<TabConfig> tabConfigs, GiftPanelListener listener) {
        this.listener = listener;
        // Each call starts a fresh list, so earlier tabs and their container views are dropped.
        // Tabs keep the order of tabConfigs, and sortOrder is not read here.
        this.tabs = new ArrayList<>();
        for (TabConfig tabConfig : tabConfigs) {
            GiftTab tab = new GiftTab(tabConfig);

            tab.container = new GiftPanelContainerView(getContext());
            tab.recyclerView = tab.container.getRecyclerView();
            // Each tab gets its own adapter bound to its own RecyclerView, while all adapters
            // share this panel's column and row counts.
            GridPager pageAdapter = new GiftPageAdapter(this, tab.recyclerView, columnCount, rowCount, tabConfig);
            // The same 1.17 factor appears in the pager height below, so change both together.
            pageAdapter.setItemHeightWidthRatio(1.17F);
            pageAdapter.setPageChangedListener(new GiftPageChangedListener(CommonGiftPanel.this, tab));
            tab.pageAdapter = pageAdapter;

            this.tabs.add(tab);
        }

        // The pager must already be a child of this panel, for example inflated from the layout,
        // or the next line fails on null.
        this.viewPager = findViewById(R.id.viewpager);
        // The height is not taken from columnCount or rowCount. With a screen width of 1080 it is
        // 1080/4 = 270, times 1.17 = 315.9, times 2 = 631.8, which is cast to 631.
        this.viewPager.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / 4 * 1.17F * 2.0F);
        this.viewPager.setScrollHorizontalEnabled(false);
        // Pages are the tab containers created above, not new views, so instantiateItem adds back
        // the same view that destroyItem removed.
        this.viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return CommonGiftPanel.this.tabs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final GiftTab tab = CommonGiftPanel.this.tabs.get(position);
                View v = tab.container;
                container.addView(v);
                return v;
            }

        });
        // Clearing first stops repeated reInit calls from stacking listeners. It also drops any
        // listener added elsewhere, so a tab layout bound earlier has to be bound again.
        this.viewPager.clearOnPageChangeListeners();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes tabs directly because the adapter above serves pages in the
                // same order.
                GiftTab tab = tabs.get(position);
                // currentTabId follows every page change, whatever started it.
                CommonGiftPanel.this.currentTabId = tab.getTabId();
                if (CommonGiftPanel.this.listener != null) {
                    CommonGiftPanel.this.listener.onTabChanged(tab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        int color = ScreenUtils.getColor(R.color.gift_light_panel_background);
        // Child 0 keeps its own background, and every later child gets the light panel color.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != null && i != 0) {
                v.setBackgroundColor(color);
            }
        }
        // This runs after the color loop, so the rounded drawable replaces that color on the last
        // child.
        if (useRoundMode) {
            View roundBottomLayout = getChildAt(getChildCount() - 1);
            roundBottomLayout.setBackgroundResource(R.drawable.bg_gift_light_panel_round);
        }
    }

    /**
     * 刷新所有Adapter
     */
    public void refreshGiftAdapter() {
        // Forces every tab's adapter to redraw, whether or not its data changed.
        for (GiftTab tab : tabs) {
            tab.pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新指定tabId的Adapter
     */
    public void refreshGiftAdapter(int tabId) {
        int index = indexOfTabId(tabId);
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        GiftTab tab = tabs.get(index);
        tab.pageAdapter.notifyDataSetChanged();
    }

    public void refreshGiftAdapter(int tabId, BaseItem<?> model) {
        int index = indexOfTabId(tabId);
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        GiftTab tab = tabs.get(index);
        // Notifies only the given model's change within that tab, not the whole list.
        tab.pageAdapter.notifyDataSetChanged(model);
    }

    /**
     * 切到指定tabId
     */
    public void setCurrentTab(int tabId) {
        int index = indexOfTabId(tabId);
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        // The id is set directly rather than left to onPageSelected, so it is also correct when
        // the index is already the current page and the pager reports no new selection.
        this.currentTabId = tabId;
        // Passing false switches pages without animation.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * 绑定tabLayout
     *
     * @param tabLayout tabLayout
     */
    public void setTabLayout(MomoTabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        // After binding, the tabs are rebuilt from this panel's list in order, so tab positions
        // match pager positions. viewPager and tabs must already exist from reInit.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        for (GiftTab tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setTabInfo(tab.tabInfo));
        }
        this.tabLayout = tabLayout;
        this.tabLayout.setSelectedTabSlidingIndicator(new TabIndicator());
    }

    public void setTabRedDotVisible(int tabId, boolean visible) {
        int index = indexOfTabId(tabId);
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        GiftTab tab = tabs.get(index);
        if (tab == null) {
            return;
        }
        // Only flips the flag on the tab's display object; the tab layout itself is not touched
        // here.
        tab.tabInfo.setHasDot(visible);
    }

    /**
     * 根据布局需求决定是否使用底部圆角布局
     *
     * @param useRoundMode 是否使用圆角布局
     */
    public void setUseRoundMode(boolean useRoundMode) {
        this.useRoundMode = useRoundMode;
    }

    /**
     * 礼物面板事件监听器
     */
    public interface GiftPanelListener {

        /**
         * 单击某礼物item回调
         */
        void onItemClick(BaseItem<?> model, View view, PositionInfo info);

        boolean onLongClick(BaseItem<?> model, View view, PositionInfo info);

        /**
         * 任意tab切到任意某tab
         *
         * @param tab 新选中的tab
         */
        void onTabChanged(GiftTab tab);

        /**
         * tab内分页变化时回调
         *
         * @param page tab内当前的页数
         */
        void onTabPageChanged(GiftTab tab, int page);
    }

    /**
     * tab配置类
     */
    public static class TabConfig {
        /**
         * Tabs are matched on id; name becomes the tab label when the tab is created.
         */
        public final int id;
        public final String name;
        /** 排序index */
        public int sortOrder;

        public TabConfig(int id, String name, int sortOrder) {
            this.id = id;
            this.name = name;
            this.sortOrder = sortOrder;
        }

    }

    /**
     * 具体tab实体类
     */
    public class GiftTab {

        /**
         * 附属于该tab的容器View
         */
        public GiftPanelContainerView container;
        /**
         * Taken from the container in reInit, so it is the same list the container shows.
         */
        public RecyclerView recyclerView;
        /**
         * Null until reInit assigns it, and getCurrentPage and getPageCount both rely on it.
         */
        public GridPager pageAdapter;
        /**
         * 配置信息，标识id、排序顺序
         */
        public final TabConfig config;
        /**
         * tab显示信息，如文字等
         */
        public final GiftTextDotTab tabInfo;

        public GiftTab(TabConfig config) {
            this.config = config;

            // The label object is created once from the config name, and setTabLayout puts it on
            // the tab layout tab.
            tabInfo = new GiftTextDotTab(config.name);
        }

        public int getTabId() {
            return config.id;
        }

        public int getCurrentPage() {
            return pageAdapter.getCurrentPage();
        }

        public int getPageCount() {
            return pageAdapter.getPageCount();
        }

    }
}
