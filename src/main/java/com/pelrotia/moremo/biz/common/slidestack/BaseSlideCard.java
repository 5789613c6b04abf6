/*
 * Base view for cards in a slide stack, which either inflates its layout at once or defers it
 * behind a ViewStub. The constructor chooses the path from isLazy. Eager cards inflate getLayoutId
 * into themselves and call initViews immediately. Lazy cards inflate a shell layout and hand
 * getLayoutId to a LazyViewStub, whose inflate listener calls initViews later. inflateTofillData
 * asks the stub for its view before fillData runs, and detaching from the window calls onDestroy.
 */
package com.pelrotia.moremo.biz.common.slidestack;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;

import app.ui.popup.LazyViewStub;

/**
 * 滑动系列
 */
public abstract class BaseSlideCard<T> extends LinearLayout {

    /**
     * Stays null for eager cards; only initStubView assigns it.
     */
    public LazyViewStub<View> lazyStub;

    public BaseSlideCard(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Asks the stub for its view and is skipped for eager cards, where lazyStub is null. Only the
     * elapsed time is logged.
     */
    public void prepareLazyLoad() {
        long begin = System.currentTimeMillis();
        if (lazyStub != null) {
            lazyStub.getStubView();
        }
        Log.d("clip:", "slideCard-prepareLazyLoad: " + (System.currentTimeMillis() - begin));
    }

    public BaseSlideCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSlideCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isLazy and getLayoutId run inside this constructor, before subclass field initialisers,
        // so overrides must not rely on subclass instance state.
        if (isLazy()) {
            initStubView(context);
        } else {
            inflate(context, getLayoutId(), this);
            initViews();
        }
    }

    public boolean isLazy() {
        return false;
    }

    public int getPictureDepth() {
        return 0;
    }

    /**
     * Sets the stub's layout resource before anything can inflate it. The listener is registered
     * so initViews runs once the real layout exists.
     */
    public final void initStubView(Context context) {
        inflate(context, R.layout.base_slide_card, this);
        ViewStub viewStub = findViewById(R.id.viewstub);
        viewStub.setLayoutResource(getLayoutId());
        lazyStub = new LazyViewStub<View>(viewStub);
        lazyStub.addInflateListener(this::onStubInflated);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void fillData(T userInfoEntity, int position, BaseSlideStackView.CardSwitchListener listener);

    private void onStubInflated(View view){
        initViews();
    }

    public void inflateTofillData(T userInfoEntity, int position, BaseSlideStackView.CardSwitchListener listener){
        prepareLazyLoad();
        fillData(userInfoEntity, position, listener);
    }

    /**
     * Eager cards always count as prepared; lazy ones only once the stub reports that it has
     * inflated.
     */
    public boolean isPrepared() {
        return !isLazy() || (lazyStub != null && lazyStub.isInflate());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public String getTaskTag() {
        return "SlideItem @ " + this.hashCode();
    }

    public abstract void resetViewsOnCard(BaseSlideCard<T> topView);

    public abstract void onDestroy();

    public void onStop(){

    }

    public void onResume(){

    }

    public abstract void scaleLikeIconWhileSlide(float scale);

    public abstract void endAnim();
}
