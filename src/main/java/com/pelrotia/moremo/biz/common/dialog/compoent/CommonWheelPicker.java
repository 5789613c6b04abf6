/*
 * Wraps WheelPicker for a plain list of strings. One adapter is reused across calls to
 * setDataList, and settled selections are forwarded to an optional listener. Scroll-in-progress
 * events are not passed on.
 */
package com.pelrotia.moremo.biz.common.dialog.compoent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 简单的 WheelPicker
 */
public class CommonWheelPicker extends WheelPicker {

    public Adapter adapter;

    public ItemSelectedListener itemSelectedListener;

    public CommonWheelPicker(Context context) {
        super(context);
    }

    public CommonWheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {

    }

    public void setDataList(@NonNull List<String> data) {
        setDataList(data, 0);
    }

    /**
     * The adapter is created on first use and is afterwards given the new list. setAdapter is
     * called every time and the selection is applied after it, so selected indexes the new rows.
     * The one-argument overload selects row 0.
     */
    public void setDataList(@NonNull List<String> data, int selected) {
        if (adapter == null) {
            adapter = new Adapter(data);
        } else {
            adapter.setData(data);
        }
        setAdapter(adapter);
        setSelectedItemPosition(selected);
    }

    @Override
    public String formatItem(Object data) {
        return null;
    }

    @Override
    public void onItemCurrentScroll(int position, Object data) {

    }

    /**
     * The listener is optional; with none set, selections are dropped.
     */
    @Override
    public void onItemSelected(int position, Object data) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(position, data);
        }
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position, Object data);
    }
}
