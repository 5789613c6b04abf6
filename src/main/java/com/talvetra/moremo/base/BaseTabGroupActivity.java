/*
 * Hosts a row of tab views that switch fragments inside R.id.tabcontent. Subclasses supply
 * TabSpecs through getTabs, stored under keys 0..n-1 in onCreate. The first showFragment(int)
 * binds each tab view and its click listener. Fragments are created lazily, or preloaded hidden,
 * and toggled with hide and show so that only currentFragment is visible. Saved state under
 * android:support:fragments is removed on save and on restore.
 */
package com.talvetra.moremo.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.activity.MddMVPActivity;
import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.R;

public abstract class BaseTabGroupActivity<Binding extends ViewBinding, Presenter extends BasePresenter>
        extends MddMVPActivity<Binding, Presenter> {
    /**
     * Loops read tabs with get(i) for i below size(), so keys must stay contiguous from 0, as
     * addTab(TabSpec...) assigns them.
     */
    public final SparseArray<TabSpec> tabs = new SparseArray<>();
    /**
     * Matches the clicked view by identity; blockTabClick can veto the switch before currentIndex
     * and onTabclick change.
     */
    private final View.OnClickListener tabClickedListener = v -> {
        VdsAgent.lambdaOnClick(v);
        Fragment tag = null;
        // stays at tabs.size() when the clicked view belongs to no tab
        int tab = tabs.size();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).view == v) {
                tag = tabs.get(i).fragment;
                tab = i;
                break;
            }
        }

        if (blockTabClick(tab)) return;

        currentIndex = tab;
        onTabclick(tab);

        // A tab whose fragment already exists is shown directly; otherwise showFragment(int)
        // creates it first, and an unmatched view (index tabs.size()) makes it return false.
        if (tag != null) {
            showFragment(tag);
        } else {
            showFragment(tab);
        }
    };
    public int currentIndex;
    public Fragment currentFragment;
    /**
     * Set once initTabFragments has bound the tab views.
     */
    private boolean fragmentInited;

    public BaseTabGroupActivity() {
    }

    /**
     * Does nothing if the tab is missing or already has a fragment. Otherwise it builds the
     * fragment with Fragment.instantiate through its no-argument constructor, adds it hidden to
     * tabcontent and commits, allowing state loss.
     */
    private void initSpecificFragment(int index) {
        TabSpec tabSpec = tabs.get(index);
        if (tabSpec != null && tabSpec.fragment == null) {
            final FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(this, tabSpec.fragmentClass.getName());
            tabSpec.fragment = fragment;
            if (!fragment.isAdded()) {
                VdsAgent.onFragmentTransactionAdd(beginTransaction, R.id.tabcontent, fragment,
                        beginTransaction.add(R.id.tabcontent, fragment));
            }

            beginTransaction.hide(fragment);
            beginTransaction.commitAllowingStateLoss();
        }

    }

    private void initTabFragments() {
        // Each viewId must exist in the current layout, because a null from findViewById fails at
        // setOnClickListener.
        for (int i = (tabs.size() - 1); i >= 0; i--) {
            View view = findViewById(tabs.get(i).viewId);
            tabs.get(i).view = view;
            view.setOnClickListener(tabClickedListener);
            if (tabs.get(i).preload) {
                initSpecificFragment(i);
            }
        }

        fragmentInited = true;
    }

    /**
     * Stores a clone that carries only class, viewId and preload, so the caller's spec is not
     * mutated and the stored one starts without a fragment or view.
     */
    public void addTab(int index, TabSpec spec) {
        tabs.put(index, spec.clone());
    }

    /**
     * Null when there are no tabs, and also until the current tab's fragment has been created.
     */
    public Fragment getCurrentFragment() {
        if (tabs == null || tabs.size() <= 0) {
            return null;
        }

        return tabs.get(currentIndex).fragment;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the saved fragments before super.onCreate keeps the fragment manager from
        // recreating tab fragments that this class would not track.
        if (null != savedInstanceState) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        TabSpec[] tabs = getTabs();
        addTab(tabs);
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < tabs.size(); i++) {
            final TabSpec tabSpec = tabs.get(i);
            if (tabSpec == null || tabSpec.fragment == null) {
                continue;
            }

            final FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.remove(tabSpec.fragment);
            beginTransaction.commitAllowingStateLoss();
        }
        tabs.clear();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells a BaseFragment current tab that it is visible on resume and hidden on stop.
        if (getCurrentFragment() instanceof BaseFragment)
            ((BaseFragment) getCurrentFragment()).setVisiable(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:support:fragments");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getCurrentFragment() instanceof BaseFragment)
            ((BaseFragment) getCurrentFragment()).setVisiable(false);
    }

    /**
     * Removes an added fragment and replaces the spec with a fresh clone that keeps the bound
     * view, so the next showFragment(index) creates a new fragment.
     */
    public void removeTab(int index) {
        TabSpec tabSpec = tabs.get(index);
        if (null != tabSpec) {
            Fragment fragment = tabSpec.fragment;
            if (null != fragment && fragment.isAdded()) {
                final FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.remove(tabSpec.fragment);
                beginTransaction.commitAllowingStateLoss();
                addTab(index, tabs.get(index));
                tabs.get(index).view = tabSpec.view;

                // Clearing currentFragment stops a later showFragment(Fragment) from hiding the
                // removed fragment.
                if (currentFragment != null && currentFragment == tabSpec.fragment) {
                    currentFragment = null;
                }
            }
        }
    }

    /**
     * Binds the tabs on first use. For an index in 0..size-1 it then creates the fragment if
     * needed and shows it; an index out of range returns false.
     */
    public boolean showFragment(int tab) {
        if (!fragmentInited) {
            initTabFragments();
        }
        if (tab < 0 || tab >= tabs.size()) {
            return false;
        }
        initSpecificFragment(tab);
        return showFragment(tabs.get(tab).fragment);
    }

    private void addTab(TabSpec... spec) {
        for (int i = 0; i < spec.length; i++) {
            addTab(i, spec[i]);
        }
    }

    /**
     * Returns false without a transaction if f is already current. Otherwise it marks only f's tab
     * view as selected, then hides the old fragment and shows f in one commit.
     */
    private boolean showFragment(Fragment f) {
        if (f == currentFragment) {
            return false;
        }

        for (int i = 0; i < tabs.size(); i++) {
            View view = tabs.get(i).view;
            if (view != null) {
                if (f == tabs.get(i).fragment) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }

        final FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

        final Fragment old = currentFragment;
        currentFragment = f;

        if (old != null) {
            beginTransaction.hide(old);
        }

        // show() is evaluated as an argument, so it runs before VdsAgent is notified.
        VdsAgent.onFragmentShow(beginTransaction, currentFragment, beginTransaction.show(currentFragment));
        beginTransaction.commitAllowingStateLoss();

        return true;
    }

    public abstract TabSpec[] getTabs();

    public boolean blockTabClick(int tab) {
        return false;
    }

    public void onTabclick(int tab) {
    }

    public static final class TabSpec implements Cloneable {
        public Class<? extends Fragment> fragmentClass;
        public int viewId;
        public Fragment fragment;
        public View view;
        public boolean preload = false;

        public TabSpec(Class<? extends Fragment> clazz) {
            fragmentClass = clazz;
        }

        public Class<? extends Fragment> getClazz() {
            return fragmentClass;
        }

        public TabSpec(Class<? extends Fragment> clazz, int viewId) {
            this.fragmentClass = clazz;
            this.viewId = viewId;
        }

        public TabSpec(Class<? extends Fragment> clazz, int viewId, boolean preload) {
            this.fragmentClass = clazz;
            this.viewId = viewId;
            this.preload = preload;
        }

        @Override
        public TabSpec clone() {
            return new TabSpec(this.fragmentClass, this.viewId, this.preload);
        }
    }
}
