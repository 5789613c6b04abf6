package com.talvetra.moremo.base.mvp;

/**
 * 数据仓库基类
 */
public interface BaseRepository {

    /**
     * 释放 显式或者隐式引用
     */
    void onCleared();
}
