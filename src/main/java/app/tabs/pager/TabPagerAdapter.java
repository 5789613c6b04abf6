package app.tabs.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.tabs.model.BaseTabItem;

/**
 * One page per tab item: each page is a new instance of the item's fragment class with the item's
 * arguments. Only the page on screen is resumed.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final BaseTabItem[] tabs;

    public TabPagerAdapter(@NonNull FragmentManager fm, @NonNull BaseTabItem[] tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        BaseTabItem tab = tabs[position];
        Fragment fragment = fragmentManager.getFragmentFactory()
                .instantiate(tab.getFragmentClazz().getClassLoader(), tab.getFragmentClazz().getName());
        fragment.setArguments(tab.getArgs());
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
