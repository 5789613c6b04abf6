package com.pelrotia.moremo.biz.gift.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.client.core.feature.gift.GiftRedDotUtils;
import app.codec3.AppUtils;
import app.list.pager.GridPager;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.session.AppSession;
import app.ui.popup.GiftTextDotTab;
import gift.model.GiftInfo;
import gift.model.GiftItem;
import gift.model.GiftTab;
import gift.panel.GiftPanelAdapter;

/**
 * The gift panel (layout_base_gift_panel_v3): the gift tabs and their pager, and the package section
 * (tab id -1) with its own tabs and pager. Each tab page is a V3GiftPanelContainerView holding a
 * paged grid of gift items, the combo overlay and the relay button.
 */
public class V3GiftPanel extends LinearLayout {

    /** Height to width of one gift cell. */
    public static final float defaultItemRatio = 4 / 3f;

    /** The tab id that stands for the package section. */
    public static final int PACKAGE_TAB_ID = -1;

    public final List<GiftTabHolder> giftTabs = new ArrayList<>();
    public final List<GiftTabHolder> packageTabs = new ArrayList<>();
    @Nullable
    public GiftPanelListener panelListener;
    @Nullable
    public V3GiftPanelContainerView.OnSendGiftListener sendGiftListener;
    @Nullable
    public GiftInfo allData;
    public boolean packageShown;

    @Nullable
    public MomoTabLayout giftTabLayout;
    @Nullable
    public MomoTabLayout packageTabLayout;
    @Nullable
    public ViewPager giftPager;
    @Nullable
    public ViewPager packagePager;
    @Nullable
    public View giftTabContainer;
    @Nullable
    public View packageTabContainer;
    @Nullable
    public View packageEntry;
    @Nullable
    public View packageBack;
    @Nullable
    public View packageDot;

    public V3GiftPanel(Context context) {
        this(context, null);
    }

    public V3GiftPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V3GiftPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        giftTabLayout = findViewById(R.id.base_gift_panel_tablayout);
        packageTabLayout = findViewById(R.id.base_gift_panel_tablayout_pkg);
        giftPager = findViewById(R.id.viewpager);
        packagePager = findViewById(R.id.viewpager_package);
        giftTabContainer = findViewById(R.id.base_gift_panel_tablayout_gift_container);
        packageTabContainer = findViewById(R.id.base_gift_panel_tablayout_pkg_container);
        packageEntry = findViewById(R.id.base_gift_panel_pkg);
        packageBack = findViewById(R.id.base_gift_panel_pkg_back);
        packageDot = findViewById(R.id.base_gift_panel_pkg_dot);
        if (packageEntry != null) {
            packageEntry.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                showPackage(true);
            });
        }
        if (packageBack != null) {
            packageBack.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                showPackage(false);
            });
        }
        bindPager(giftPager, giftTabLayout, giftTabs);
        bindPager(packagePager, packageTabLayout, packageTabs);
        applySection();
    }

    private void bindPager(@Nullable ViewPager pager, @Nullable MomoTabLayout tabLayout, List<GiftTabHolder> tabs) {
        if (pager == null) {
            return;
        }
        pager.setAdapter(new TabPagerAdapter(tabs));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < tabs.size()) {
                    dispatchTabChanged(tabs.get(position));
                }
            }
        });
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(pager);
        }
    }

    /**
     * Builds one page per tab, gift tabs and package tabs, and drops the old ones; the data comes
     * later through fillGiftData.
     */
    public void reInit(List<GiftTabData> original, List<GiftTabData> pkg, GiftPanelListener listener) {
        this.panelListener = listener;
        rebuildTabs(giftTabs, original, false, giftPager, giftTabLayout);
        rebuildTabs(packageTabs, pkg, true, packagePager, packageTabLayout);
        if (packageDot != null) {
            boolean dot = false;
            for (GiftTabHolder holder : packageTabs) {
                dot |= holder.data.redPoint;
            }
            packageDot.setVisibility(dot ? VISIBLE : GONE);
        }
        if (packageShown && packageTabs.isEmpty()) {
            packageShown = false;
        }
        applySection();
    }

    private void rebuildTabs(List<GiftTabHolder> tabs, @Nullable List<GiftTabData> dataList, boolean isPackage,
                             @Nullable ViewPager pager, @Nullable MomoTabLayout tabLayout) {
        tabs.clear();
        if (dataList != null) {
            for (GiftTabData data : dataList) {
                tabs.add(new GiftTabHolder(data, isPackage));
            }
        }
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
            if (tabLayout != null) {
                for (int i = 0; i < tabs.size(); i++) {
                    MomoTabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.setTabInfo(tabs.get(i).tabInfo);
                    }
                }
            }
        }
    }

    /** Shows the gift section or the package section and tells the listener about the new tab. */
    public void showPackage(boolean show) {
        if (show && packageTabs.isEmpty()) {
            return;
        }
        packageShown = show;
        applySection();
        GiftTabHolder current = getCurrentHolder();
        if (current != null) {
            dispatchTabChanged(current);
        }
    }

    private void applySection() {
        setShown(giftTabContainer, !packageShown);
        setShown(giftTabLayout, !packageShown);
        setShown(giftPager, !packageShown);
        setShown(packageEntry, !packageShown);
        setShown(packageTabContainer, packageShown);
        setShown(packageTabLayout, packageShown);
        setShown(packagePager, packageShown);
        setShown(packageBack, packageShown);
    }

    private static void setShown(@Nullable View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private void dispatchTabChanged(GiftTabHolder holder) {
        if (panelListener != null) {
            panelListener.onTabChanged(holder);
        }
    }

    @Nullable
    public GiftTabHolder getCurrentHolder() {
        List<GiftTabHolder> tabs = packageShown ? packageTabs : giftTabs;
        ViewPager pager = packageShown ? packagePager : giftPager;
        int index = pager == null ? 0 : pager.getCurrentItem();
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** -1 while the package section shows, else the id of the selected gift tab (0 with no tabs). */
    public int getCurrentTabId() {
        GiftTabHolder holder = getCurrentHolder();
        return holder == null ? 0 : holder.getTabId();
    }

    /** Selects the tab with this id (-1: the package section); false when there is no such tab. */
    public boolean setCurrentTab(int tabId) {
        if (tabId == PACKAGE_TAB_ID) {
            if (packageTabs.isEmpty()) {
                return false;
            }
            showPackage(true);
            return true;
        }
        for (int i = 0; i < giftTabs.size(); i++) {
            if (giftTabs.get(i).data.id == tabId) {
                if (packageShown) {
                    showPackage(false);
                }
                if (giftPager != null) {
                    giftPager.setCurrentItem(i);
                }
                return true;
            }
        }
        return false;
    }

    /** The page of this tab id; -1 gives the first package tab. */
    @Nullable
    public GiftTabHolder findHolder(int tabId) {
        if (tabId == PACKAGE_TAB_ID) {
            return packageTabs.isEmpty() ? null : packageTabs.get(0);
        }
        for (GiftTabHolder holder : giftTabs) {
            if (holder.data.id == tabId) {
                return holder;
            }
        }
        for (GiftTabHolder holder : packageTabs) {
            if (holder.data.id == tabId) {
                return holder;
            }
        }
        return null;
    }

    /** Items of each tab, keyed by tab id. */
    public void fillGiftData(SparseArray<List<BaseItem<?>>> tabData) {
        for (GiftTabHolder holder : giftTabs) {
            holder.setItems(tabData.get(holder.data.id));
        }
        for (GiftTabHolder holder : packageTabs) {
            holder.setItems(tabData.get(holder.data.id));
        }
    }

    public void fillGiftData(int tabId, List<BaseItem<?>> items) {
        GiftTabHolder holder = findHolder(tabId);
        if (holder != null) {
            holder.setItems(items);
        }
    }

    /** Empties the tab, which then shows its empty layout. */
    public void clearGiftData(int tabId) {
        GiftTabHolder holder = findHolder(tabId);
        if (holder != null) {
            holder.setItems(null);
        }
    }

    public void setAllData(GiftInfo giftInfo) {
        this.allData = giftInfo;
    }

    public void refreshGiftAdapter(int tabId) {
        GiftTabHolder holder = findHolder(tabId);
        if (holder != null) {
            holder.pager.notifyDataSetChanged();
        }
    }

    public void refreshGiftAdapter(GiftPanelAdapter item) {
        for (GiftTabHolder holder : giftTabs) {
            holder.pager.notifyDataSetChanged(item);
        }
        for (GiftTabHolder holder : packageTabs) {
            holder.pager.notifyDataSetChanged(item);
        }
    }

    /**
     * Shows or hides a tab's dot (-1: the package entry). Hiding it records the tab's version as
     * seen, the same keys the gift panel reads to decide the dot, so it stays off until a newer
     * version comes.
     */
    public void setTabRedDotVisiable(int tabId, String sceneId, boolean visible) {
        if (tabId == PACKAGE_TAB_ID) {
            if (packageDot != null) {
                packageDot.setVisibility(visible ? VISIBLE : GONE);
            }
            for (GiftTabHolder holder : packageTabs) {
                holder.tabInfo.setHasDot(visible);
            }
            if (!visible) {
                if (allData != null && allData.getPackageGiftList() != null) {
                    for (GiftTab tab : allData.getPackageGiftList()) {
                        AppSession.getCurrentUserKVStore().put(String.format(Locale.getDefault(), "gp_tab_red_dot_%d", tab.getId()), tab.getGlobalVersion());
                    }
                }
                AppSession.getCurrentUserKVStore().put("key_gift_tab_package_red_point", 0);
                GiftRedDotUtils.clearPanelNotify(AppUtils.getSafeNum(sceneId));
            }
            return;
        }
        GiftTabHolder holder = findHolder(tabId);
        if (holder != null) {
            holder.tabInfo.setHasDot(visible);
        }
        if (!visible && allData != null && allData.getGiftList() != null) {
            for (GiftTab tab : allData.getGiftList()) {
                if (tab.getId() == tabId) {
                    AppSession.getCurrentUserKVStore().put(String.format(Locale.getDefault(), "gp_tab_red_dot_%s_%d", sceneId, tabId), tab.getVersion());
                }
            }
        }
    }

    /** Shows the combo count over this gift's cell on the current page. */
    public void showCombo(String giftId, int repeatTimes) {
        GiftTabHolder holder = getCurrentHolder();
        if (holder == null) {
            return;
        }
        List<BaseItem<?>> models = holder.pager.adapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            BaseItem<?> model = models.get(i);
            if (model instanceof GiftPanelAdapter && ((GiftPanelAdapter) model).getGift() != null
                    && giftId != null && giftId.equals(((GiftPanelAdapter) model).getGift().getId())) {
                RecyclerView.ViewHolder vh = holder.container.getRecyclerView().findViewHolderForAdapterPosition(i);
                if (vh != null) {
                    int[] location = new int[2];
                    vh.itemView.getLocationOnScreen(location);
                    holder.container.showCombo(repeatTimes, location, vh.itemView.getWidth(), vh.itemView.getHeight());
                }
                return;
            }
        }
    }

    public void clearCombo() {
        for (GiftTabHolder holder : giftTabs) {
            holder.container.clearCombo();
        }
        for (GiftTabHolder holder : packageTabs) {
            holder.container.clearCombo();
        }
    }

    /** Takes down the relay button of every page. */
    public void hideRelayProgress() {
        for (GiftTabHolder holder : giftTabs) {
            holder.container.relayContainer.hide();
        }
        for (GiftTabHolder holder : packageTabs) {
            holder.container.relayContainer.hide();
        }
    }

    public void setOnSendGiftListener(V3GiftPanelContainerView.OnSendGiftListener listener) {
        this.sendGiftListener = listener;
        for (GiftTabHolder holder : giftTabs) {
            holder.container.setOnSendGiftListener(listener);
        }
        for (GiftTabHolder holder : packageTabs) {
            holder.container.setOnSendGiftListener(listener);
        }
    }

    /** One tab: its data, its tab title with dot, and its page of gifts. */
    public class GiftTabHolder {
        public final GiftTabData data;
        public final boolean isPackage;
        public final GiftTextDotTab tabInfo;
        public final V3GiftPanelContainerView container;
        public final GridPager pager;

        GiftTabHolder(GiftTabData data, boolean isPackage) {
            this.data = data;
            this.isPackage = isPackage;
            this.tabInfo = new GiftTextDotTab(data.name);
            tabInfo.setHasDot(data.redPoint);
            container = new V3GiftPanelContainerView(getContext());
            container.setOnSendGiftListener(sendGiftListener);
            pager = new GridPager(container.getRecyclerView(), 2, 4) {
                @Override
                public void setupAdapter(ItemAdapter adapter) {
                    adapter.setOnItemClickListener((itemView, viewHolder, position, model) -> {
                        if (panelListener != null) {
                            panelListener.onItemClick(model, itemView, viewHolder, GiftTabHolder.this.data);
                        }
                    });
                    adapter.setOnItemLongClickListener((itemView, viewHolder, position, model) -> onItemLongClick(itemView, viewHolder, model));
                }
            };
            pager.setItemHeightWidthRatio(defaultItemRatio);
            pager.adapter.setEmptyViewModel(new EmptyItem(data.emptyLayout));
            pager.setPageChangedListener(new GridPager.PageChangeListener() {
                @Override
                public void onPageChanged(int page) {
                    if (panelListener != null) {
                        panelListener.onTabPageChanged(GiftTabHolder.this, page);
                    }
                }

                @Override
                public void onPagerScroll(int dx, int dy) {
                    container.onPagerScroll(dx, dy);
                }
            });
        }

        /** A long press goes to the listener first; a relay gift left to the panel shows its relay button. */
        private boolean onItemLongClick(View itemView, BaseViewHolder viewHolder, BaseItem<?> model) {
            if (panelListener != null && panelListener.onLongClick(model, itemView, viewHolder)) {
                return true;
            }
            if (model instanceof GiftPanelAdapter) {
                GiftItem gift = ((GiftPanelAdapter) model).getGift();
                if (gift != null && gift.getmV3RelayInfo() != null) {
                    int[] location = new int[2];
                    itemView.getLocationOnScreen(location);
                    container.showGiftRelayBtn(gift, location);
                    return true;
                }
            }
            return false;
        }

        void setItems(@Nullable List<BaseItem<?>> items) {
            if (items == null || items.isEmpty()) {
                pager.removeAllModels();
                pager.pageCount = 0;
            } else {
                pager.replaceItemModel(items);
            }
        }

        /** -1 for every package tab, the tab's own id otherwise. */
        public int getTabId() {
            return isPackage ? PACKAGE_TAB_ID : data.id;
        }

        public int getCurrentPage() {
            return pager.getCurrentPage();
        }

        public int getPageCount() {
            return pager.getPageCount();
        }
    }

    /** A tab as the gift list gives it: id, title, whether it has news, its empty layout. */
    public static class GiftTabData {
        public final int id;
        public final String name;
        public final boolean redPoint;
        public final int emptyLayout;

        public GiftTabData(int id, String name, boolean redPoint, int emptyLayout) {
            this.id = id;
            this.name = name;
            this.redPoint = redPoint;
            this.emptyLayout = emptyLayout;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public interface GiftPanelListener {
        void onItemClick(BaseItem<?> item, View view, BaseViewHolder holder, GiftTabData tabData);

        boolean onLongClick(BaseItem<?> item, View view, BaseViewHolder holder);

        void onTabChanged(GiftTabHolder holder);

        void onTabPageChanged(GiftTabHolder holder, int newPage);
    }

    /** The tab's empty layout, filling the page. */
    public static class EmptyItem extends BaseItem<BaseViewHolder> {
        public final int layoutRes;

        public EmptyItem(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        @Override
        public int getLayoutRes() {
            return layoutRes;
        }

        @Override
        public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
        }

        @NonNull
        @Override
        public ItemAdapter.ViewHolderCreator<BaseViewHolder> getViewHolderCreator() {
            return itemView -> {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                return new BaseViewHolder(itemView);
            };
        }
    }

    /** One page per tab holder, the holder's container view. */
    public static class TabPagerAdapter extends PagerAdapter {
        public final List<GiftTabHolder> tabs;

        public TabPagerAdapter(List<GiftTabHolder> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((GiftTabHolder) object).container;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GiftTabHolder holder = tabs.get(position);
            if (holder.container.getParent() != null) {
                ((ViewGroup) holder.container.getParent()).removeView(holder.container);
            }
            container.addView(holder.container);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((GiftTabHolder) object).container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = tabs.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).data.name;
        }
    }
}
