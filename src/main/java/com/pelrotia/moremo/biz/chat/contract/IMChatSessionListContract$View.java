/*
 * View contract for the session list. It covers the delete dialog, scrolling and load-more
 * completion, unread bubble dragging, navigation to user, group and chat pages, the on-window item
 * range and page context.
 */
package com.pelrotia.moremo.biz.chat.contract;

import android.app.Activity;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import app.base.mvp.RequestHost;

public interface IMChatSessionListContract$View extends RequestHost {

    void showDeleteSessionDialog(String itemUid, int position);

    boolean isVisiable();

    void scrollToPosi(int position);

    /**
     * Receives the raw touch event together with the dragged view and its list position, so the
     * implementation can track the drag itself.
     */
    void onUnReadBubbleDraging(View view, MotionEvent event, int position);

    void onLoadMoreFinish();

    @Override
    void onComplete();

    void gotoUserProfilePage(String uid);

    void gotoGroupProfilePage(final String gid);

    void gotoChatPage(String id, int type);

    @Override
    boolean isValid();

    /**
     * Returns a Pair of Integers bounding the list items currently on the window.
     */
    Pair<Integer, Integer> getItemRangeOnWindow();

    Activity getPageContext();

    @Override
    void showToast(CharSequence message);

    @Override
    void showError();

    @Override
    void showLoading();
}
