package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs whose views come from tab infos (TabInfo), with an indicator drawn by a
 * SlidingIndicator under the selected tab. Bound to a ViewPager it keeps one tab a page, follows
 * the paging with the indicator and the tabs' styles, and turns the page when a tab is tapped.
 */
public class MomoTabLayout extends HorizontalScrollView {
    /** Tabs take their own width and the row scrolls. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the layout's width equally. */
    public static final int MODE_FIXED = 1;

    /**
     * Draws the selection indicator. left..right spans the selected tab (moving towards the next
     * one while paging), top..bottom the tab row; positionOffset is the paging progress, 0 to 1.
     */
    public interface SlidingIndicator {
        void onDraw(Canvas canvas, int left, int top, int right, int bottom, float positionOffset);
    }

    /**
     * What a tab shows: createTabView builds its view, transform restyles that view as the selection moves.
     */
    public abstract static class TabInfo {

        /** Builds the tab's view; parent is the tab layout it goes into. */
        @NonNull
        public abstract View createTabView(@NonNull MomoTabLayout parent);

        /** Sets up a title view the way the tab layout shows tab titles: centred, on one line. */
        public void setupTitleView(@NonNull TextView textView, @NonNull MomoTabLayout parent) {
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        }

        /** Restyles tabView; percent is how selected the tab is, from 0 (not) to 1 (fully). */
        public abstract void transform(@NonNull MomoTabLayout parent, @NonNull View tabView, float percent);
    }

    /** One tab: its position, its info and the container that holds the info's view. */
    public static final class Tab {
        @NonNull
        private final MomoTabLayout parent;
        @NonNull
        private final FrameLayout view;
        @Nullable
        private TabInfo tabInfo;
        @Nullable
        private View infoView;
        private int position = -1;

        Tab(@NonNull MomoTabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            int padding = parent.dp(12);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(v -> parent.onTabClick(this));
        }

        /** Shows info's view in this tab (or an empty tab for null). */
        @NonNull
        public Tab setTabInfo(@Nullable TabInfo info) {
            tabInfo = info;
            view.removeAllViews();
            infoView = info == null ? null : info.createTabView(parent);
            if (infoView != null) {
                view.addView(infoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
            parent.applyTabStyles();
            return this;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final TabStrip strip;
    private int tabMode = MODE_FIXED;
    private int selectedPosition = 0;
    private float selectionOffset = 0f;
    @Nullable
    private SlidingIndicator indicator;
    /** Whether tab infos may scale their titles with the selection (see isEnableScale). */
    public boolean enableScale = true;

    @Nullable
    private ViewPager viewPager;
    @Nullable
    private PagerAdapter pagerAdapter;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            setScrollPosition(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            if (viewPager != null && viewPager.getAdapter() != null) {
                setScrollPosition(position, 0f);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private final ViewPager.OnAdapterChangeListener adapterListener =
            (pager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter);
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncTabsWithAdapter();
        }

        @Override
        public void onInvalidated() {
            syncTabsWithAdapter();
        }
    };

    public MomoTabLayout(Context context) {
        this(context, null);
    }

    public MomoTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isEnableScale() {
        return enableScale;
    }

    /** MODE_SCROLLABLE (0) or MODE_FIXED (1). */
    public void setTabMode(int mode) {
        if (tabMode == mode) {
            return;
        }
        tabMode = mode;
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
        strip.requestLayout();
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setSelectedTabSlidingIndicator(@Nullable SlidingIndicator indicator) {
        this.indicator = indicator;
        strip.invalidate();
    }

    @NonNull
    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(@NonNull Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabLayoutParams());
        applyTabStyles();
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selectedPosition = viewPager != null ? viewPager.getCurrentItem() : 0;
        selectionOffset = 0f;
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Binds to pager (or unbinds for null): one tab a page, kept in step with the adapter, which
     * may be set before or after this call.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager == null) {
            setPagerAdapter(null);
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterListener);
        setPagerAdapter(pager.getAdapter());
        setScrollPosition(pager.getCurrentItem(), 0f);
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        syncTabsWithAdapter();
    }

    /**
     * Adds or drops tabs at the end until there is one a page; tabs that stay keep their infos.
     * A new tab shows the page title until it is given an info.
     */
    private void syncTabsWithAdapter() {
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        while (tabs.size() > count) {
            Tab last = tabs.remove(tabs.size() - 1);
            strip.removeView(last.view);
        }
        while (tabs.size() < count) {
            Tab tab = newTab();
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(pagerAdapter.getPageTitle(tabs.size()));
            tab.view.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            addTab(tab);
        }
        if (viewPager != null && count > 0) {
            setScrollPosition(viewPager.getCurrentItem(), 0f);
        }
    }

    private void onTabClick(Tab tab) {
        if (viewPager != null && viewPager.getAdapter() != null
                && tab.position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(tab.position);
        } else {
            setScrollPosition(tab.position, 0f);
        }
    }

    /** Moves the selection to position plus positionOffset of the way to the next tab. */
    private void setScrollPosition(int position, float positionOffset) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        selectionOffset = positionOffset;
        applyTabStyles();
        strip.invalidate();
        if (tabMode == MODE_SCROLLABLE) {
            View current = tabs.get(position).view;
            View next = position + 1 < tabs.size() ? tabs.get(position + 1).view : null;
            float center = current.getLeft() + current.getWidth() / 2f;
            if (next != null) {
                float nextCenter = next.getLeft() + next.getWidth() / 2f;
                center += (nextCenter - center) * positionOffset;
            }
            scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    /** Gives each tab info how selected its tab is now. */
    private void applyTabStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            tab.position = i;
            if (tab.tabInfo == null || tab.infoView == null) {
                continue;
            }
            float percent;
            if (i == selectedPosition) {
                percent = 1f - selectionOffset;
            } else if (i == selectedPosition + 1) {
                percent = selectionOffset;
            } else {
                percent = 0f;
            }
            tab.tabInfo.transform(this, tab.infoView, percent);
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (tabMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            setScrollPosition(selectedPosition, selectionOffset);
        }
    }

    /** The row of tab views; draws the indicator over them. */
    private final class TabStrip extends LinearLayout {
        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (indicator == null || selectedPosition < 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View current = getChildAt(selectedPosition);
            int left = current.getLeft();
            int right = current.getRight();
            if (selectionOffset > 0f && selectedPosition + 1 < getChildCount()) {
                View next = getChildAt(selectedPosition + 1);
                left += (int) ((next.getLeft() - left) * selectionOffset);
                right += (int) ((next.getRight() - right) * selectionOffset);
            }
            indicator.onDraw(canvas, left, 0, right, getHeight(), selectionOffset);
        }
    }
}
