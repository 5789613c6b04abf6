/*
 * Serializable settings that decide where and when a global dialog shows: a top or bottom
 * placement code, the pages it targets, a foreground-only flag and a bottom-limit flag.
 * containsTargetPage checks a page name against the target list; subclasses add the dialog
 * content.
 */
package com.pelrotia.moremo.biz.home.unreadreminder.entity;

import android.text.TextUtils;

import app.util3.StringUtils;
import app.session.util.CollectionUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 全局弹窗展示控制实体
 */
public class GlobalDialogControlEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 3705817543971474164L;

    /**
     * 展示类型 0：置顶 1：置底
     */
    private int                 showType;
    /**
     * 页面名称
     */
    private List<PageInfo>      pages;
    /**
     * 仅前台显示
     */
    private boolean             showOnlyForeground;
    /**
     * 仅不高于底部
     */
    private boolean             showAtLeastBottom;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<PageInfo> getPages() {
        return pages;
    }

    public void setPages(List<PageInfo> pages) {
        this.pages = pages;
    }

    public boolean isShowOnlyForeground() {
        return showOnlyForeground;
    }

    public void setShowOnlyForeground(boolean showOnlyForeground) {
        this.showOnlyForeground = showOnlyForeground;
    }

    public boolean isShowAtLeastBottom() {
        return showAtLeastBottom;
    }

    public void setShowAtLeastBottom(boolean showAtLeastBottom) {
        this.showAtLeastBottom = showAtLeastBottom;
    }

    public static class PageInfo implements Serializable {

        public String pageName;

        /**
         * Reads pageName directly; containsTargetPage calls it for each entry.
         */
        public static String pageNameOf(PageInfo pageInfo) {
            return pageInfo.pageName;
        }

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }
    }

    /**
     * Named forms of the showType codes: getVal gives 0 for TOP and 1 for BOTTOM, matching the
     * values documented on the field.
     */
    public enum SHOW_TYPE {
        /**
         * 置顶
         */
        TOP(0),
        /**
         * 置底
         */
        BOTTOM(1);

        private int val;

        private SHOW_TYPE(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }
    }

    public boolean containsTargetPage(String pageName) {
        // A null or empty page list, or an empty query name, always yields false.
        if (CollectionUtils.isEmpty(pages) || StringUtils.isEmpty(pageName)) {
            return false;
        }
        for (final PageInfo page : pages) {
            // TextUtils.equals handles an entry whose pageName is null, which just fails to match.
            // For example, pages ["chat", "home"] queried with "home" return true on the second
            // entry.
            if (android.text.TextUtils.equals(pageName, PageInfo.pageNameOf(page))) {
                return true;
            }
        }
        return false;
    }
}
