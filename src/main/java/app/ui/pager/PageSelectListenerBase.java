/*
 * Abstract base joining TypedBase<T> with PageSelectListener, leaving onPageSelected for
 * subclasses to implement.
 */
package app.ui.pager;

import android.view.View;

import app.framework.base.TypedBase;

/**
 * FunName: App PageSelectListener基类
 */
public abstract class PageSelectListenerBase<T> extends TypedBase<T> implements PageSelectListener {

    @Override
    public abstract void onPageSelected(int position, View view);
}
