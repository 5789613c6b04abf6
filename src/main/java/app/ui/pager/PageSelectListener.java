package app.ui.pager;

import android.view.View;

/**
 * FunName:  App的切换监听
 */
public interface PageSelectListener {
    /**
     * Pager切换监听
     *
     * @param position position
     * @param view     view
     */
    void onPageSelected(int position, View view);
}
